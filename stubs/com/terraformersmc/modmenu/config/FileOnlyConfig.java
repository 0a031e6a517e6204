// Stand-in for Mod Menu's FileOnlyConfig: an option kept in the file but shown in no screen.
package com.terraformersmc.modmenu.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FileOnlyConfig {
}
