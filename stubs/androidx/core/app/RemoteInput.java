// Stand-in for AndroidX core's RemoteInput: a reply field a notification action can carry.
package androidx.core.app;

public final class RemoteInput {
}
