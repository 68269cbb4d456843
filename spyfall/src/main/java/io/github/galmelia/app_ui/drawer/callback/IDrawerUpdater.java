/*
 * Receives drawer content: the user shown in the header and the list of actions.
 */
package io.github.galmelia.app_ui.drawer.callback;

import io.github.galmelia.app_ui.drawer.model.DrawerAction;
import io.github.galmelia.models_module.user.UserModel;

import java.util.List;

public interface IDrawerUpdater {

    void onProfileUpdate(UserModel navigationUserModel);

    void onActionUpdate(List<DrawerAction> actions);
}
