// Stand-in for the Once library (jonathanfinerty.once.Amount), which no registry the build reaches serves.
package jonathanfinerty.once;

/** A rule on how many times a tag was marked done. */
public abstract class Amount {

    public abstract boolean matches(int count);

    public static Amount moreThan(final int times) {
        return new Amount() {
            @Override
            public boolean matches(int count) {
                return count > times;
            }
        };
    }
}
