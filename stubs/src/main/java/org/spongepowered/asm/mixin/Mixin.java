// Stand-in for Mixin's @Mixin (not Mixin's code): lets the mixin classes compile; nothing weaves them here.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Mixin {
    Class<?>[] value();
    int priority() default 1000;
    boolean remap() default true;
}
