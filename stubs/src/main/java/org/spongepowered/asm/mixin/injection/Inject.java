// Stand-in for Mixin's @Inject (not Mixin's code).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Inject {
    String[] method();
    At[] at();
    int require() default -1;
    boolean remap() default true;
}
