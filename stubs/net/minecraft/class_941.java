// Stand-in for Minecraft's SheepRenderer (class_941), written for this project's build.
package net.minecraft;

/**
 * Unlike vanilla, wool color and shearing are not extracted from sheep.
 */
public class class_941 extends class_922<class_1472, class_10063, class_601> {
	private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/sheep/sheep.png");

	public class_941(class_5617.class_5618 context) {
		super(context, new class_601(context.method_32170().method_32072(class_5602.SHEEP)), 0.7F);
		this.layers.add(new class_10830(this, context.method_32170()));
		this.layers.add(new class_994(this, context.method_32170()));
	}

	@Override
	public class_10063 createRenderState() {
		return new class_10063();
	}

	@Override
	public class_2960 getTextureLocation(class_10063 state) {
		return TEXTURE;
	}
}
