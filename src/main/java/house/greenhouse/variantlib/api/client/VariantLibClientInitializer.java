package house.greenhouse.variantlib.api.client;

/**
 * Entrypoint type of {@code "variantlib:client_initializer"}. Each one runs once on the client and
 * receives the same {@link VariantLibClientRegistry} instance.
 */
public interface VariantLibClientInitializer {
    void init(VariantLibClientRegistry registry);
}
