package ccb;

/**
 * Holds the provider of the China Construction Bank services that the echuzhou_ccb link opens.
 */
public final class CcbServiceLocator {
    private static final CcbProvider provider = new CcbProvider();

    private CcbServiceLocator() {
    }

    public static CcbProvider getProvider() {
        return provider;
    }
}
