/*
 * Finds, builds and orders the mod's feature elements, then relays lifecycle events to them.
 * During pre-init it instantiates each class carrying ModElement.Tag and sorts them by sortid. It
 * then calls initElements on all of them before calling preInit on any. DynamicCamera later walks
 * getElements for init and server start.
 */
package net.mcreator.dynamiccamera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class ElementsDynamicCamera {
	private final List<ModElement> elements = new ArrayList<>();

	public void preInit(FMLPreInitializationEvent event) {
		try {
			for (ASMDataTable.ASMData asmData : event.getAsmData().getAll(ModElement.Tag.class.getName())) {
				Class<?> clazz = Class.forName(asmData.getClassName());
				// A tagged class needs a public constructor taking ElementsDynamicCamera. Any
				// lookup or construction failure stops loading with a RuntimeException.
				elements.add((ModElement) clazz.getConstructor(ElementsDynamicCamera.class).newInstance(this));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Lower sortid runs first, so elements with ids 2, 0, 1 run in the order 0, 1, 2. Equal
		// ids keep discovery order because List.sort is stable.
		elements.sort(Comparator.comparingInt(element -> element.sortid));
		elements.forEach(ModElement::initElements);
		elements.forEach(element -> element.preInit(event));
	}

	public List<ModElement> getElements() {
		return elements;
	}

	public abstract static class ModElement {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final int sortid;

		public ModElement(ElementsDynamicCamera elements, int sortid) {
			this.sortid = sortid;
		}

		public void initElements() {
		}

		public void preInit(FMLPreInitializationEvent event) {
		}

		public void init(FMLInitializationEvent event) {
		}

		public void generateWorld(Random random, int posX, int posZ, World world, int dimID, IChunkGenerator cg, IChunkProvider cp) {
		}

		public void serverLoad(FMLServerStartingEvent event) {
		}

		public void registerModels(ModelRegistryEvent event) {
		}
	}
}
