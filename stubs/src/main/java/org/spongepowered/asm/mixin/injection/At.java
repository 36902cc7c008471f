// Stand-in for Mixin's @At (not Mixin's code).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Target;

@Target({})
public @interface At {
    String value();
    boolean remap() default true;
}
