/*
 * String constants for dialog message kinds, held in an annotation kept only in source.
 */
package io.github.galmelia.models_module.example;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DialogMessageType {
    String INFO = "info";
    String FINISH = "finish";
    String PLAYER = "player";
    String PRESENTER = "presenter";
}
