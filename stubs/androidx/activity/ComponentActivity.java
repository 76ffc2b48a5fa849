// Stand-in for AndroidX's ComponentActivity: the activity base, on the core lifecycle activity.
package androidx.activity;

import app.compat.LifecycleActivity;

public class ComponentActivity extends LifecycleActivity {
}
