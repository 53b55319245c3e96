package house.greenhouse.variantlib.impl.platform;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Unit;

import house.greenhouse.variantlib.api.variant.Variant;
import house.greenhouse.variantlib.api.variant.entity.VariantHolder;
import house.greenhouse.variantlib.impl.VariantLibFabricPlatformHelper;

import java.util.function.Function;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_8605;
import net.minecraft.class_8735;

import org.jetbrains.annotations.Nullable;

/**
 * What the shared code needs from the mod loader it runs on.
 */
public interface VariantLibPlatformHelper {
	static VariantLibPlatformHelper load() {
		// This build runs on Fabric only.
		return new VariantLibFabricPlatformHelper();
	}

	boolean isClient();

	/**
	 * A later lookup for the same entity type replaces the earlier one.
	 */
	<M extends class_1308, V extends Variant<M>> void registerVariantLookup(class_1299<M> entityType, Function<M, VariantHolder<M, V>> variantGetter);

	/**
	 * Null when no lookup is registered for the mob's entity type, or the lookup gives none.
	 */
	@Nullable
	VariantHolder<?, ?> getVariantHolder(class_1308 mob);

	class_6880<class_3414> getLightningConversionSound(class_1299<?> entityType);

	void completeConfigurationTask(class_8735 listener, class_8605.class_8606 type);

	/**
	 * The left value is the child to spawn; a right value means the platform cancelled the child.
	 */
	Either<class_1296, Unit> runNeoForgeSpawnChildEvent(class_1429 parent, class_1429 otherParent, class_1296 child);
}
