package house.greenhouse.variantlib.api;

/**
 * Entrypoint type of "variantlib:initializer". Each entrypoint runs once at startup, before any
 * content is registered.
 */
public interface VariantLibInitializer {
    void init(VariantLibRegistry registry);
}
