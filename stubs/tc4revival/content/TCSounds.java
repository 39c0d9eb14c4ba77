// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class TCSounds {
  private static final SoundEvent TENTACLE_SOUND = new SoundEvent(new ResourceLocation("thaumcraft", "tentacle"));
  public static final Supplier<SoundEvent> TENTACLE = () -> TENTACLE_SOUND;
  private TCSounds() {}
}
