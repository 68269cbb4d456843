/*
 * Click handler that extends Serializable so implementations can be serialized.
 */
package io.github.galmelia.app_ui.drawer.callback;

import java.io.Serializable;

public interface IActionListener extends Serializable {

    void onClick();
}
