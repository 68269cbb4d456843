/*
 * Abstract base for fragments used as pages; it adds only Serializable.
 */
package io.github.galmelia.app_ui.viewpager.fragment;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public abstract class ViewPagerBaseFragment extends Fragment implements Serializable {

}
