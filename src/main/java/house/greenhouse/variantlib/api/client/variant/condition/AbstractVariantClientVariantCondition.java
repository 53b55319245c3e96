/*
 * Holds one variant key and tests render states against it. Subclasses fix the value type and the
 * registry. They share the codec from codec, which reads the "variant" key through the subclass
 * factory and writes it back through variant().
 */
package house.greenhouse.variantlib.api.client.variant.condition;

import com.mojang.serialization.MapCodec;

import house.greenhouse.variantlib.impl.client.duck.Duck_VariantHolderRenderState;

import java.util.function.Function;

import net.minecraft.class_10042;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/**
 * Passes when the render state's variant is the given key.
 *
 * @param <V> The variant type.
 */
public abstract class AbstractVariantClientVariantCondition<V> implements ClientVariantCondition {
    private final class_5321<V> variant;

    protected AbstractVariantClientVariantCondition(class_5321<V> variant) {
        this.variant = variant;
    }

    /**
     * Reads the "variant" key against the given registry.
     */
    protected static <V, C extends AbstractVariantClientVariantCondition<V>> MapCodec<C> codec(class_5321<? extends class_2378<V>> registry, Function<class_5321<V>, C> factory) {
        return class_5321.method_39154(registry).fieldOf("variant").xmap(factory, AbstractVariantClientVariantCondition::variant);
    }

    public class_5321<V> variant() {
        return this.variant;
    }

    @Override
    public boolean test(class_10042 renderState) {
        // A render state without the duck interface, or one that holds no variant holder, gives
        // null and fails the test.
        class_6880<?> holder = renderState instanceof Duck_VariantHolderRenderState state ? state.variantlib$getVariant() : null;
        // A holder without a key, where method_40230 is empty, fails. Otherwise the keys must be
        // equal, and that includes their registry.
        return holder != null && holder.method_40230().map(this.variant::equals).orElse(false);
    }
}
