// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
  public static final DirectionProperty f_54117_ = DirectionProperty.horizontal("facing");
  protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties) { super(properties); }
}
