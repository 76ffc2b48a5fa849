// Stand-in for AndroidX core's RemoteInput: a reply field a notification action can carry.
package app.compat;

public final class s_2 {
}
