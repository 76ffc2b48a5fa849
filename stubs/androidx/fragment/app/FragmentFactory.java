// Stand-in for AndroidX fragment's FragmentFactory: makes fragments by class name.
package androidx.fragment.app;

/**
 * Creates fragments by class name with their no-argument constructor.
 */
public class FragmentFactory {
    public Fragment instantiate(String className) {
        try {
            return (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
    }
}
