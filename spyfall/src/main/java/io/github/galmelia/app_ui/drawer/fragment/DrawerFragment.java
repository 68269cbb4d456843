/*
 * Drawer content screen that inflates a layout holding a user preview header and a vertical
 * RecyclerView of actions. Once its activity is created, it signals a host activity that
 * implements IDrawerFragmentCallback. The host then pushes data through IDrawerUpdater:
 * onProfileUpdate fills or hides the header, and onActionUpdate hands the list to the adapter.
 * Both methods use views set in onCreateView, so they must only be called after that point.
 */
package io.github.galmelia.app_ui.drawer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.galmelia.app_ui.R;
import io.github.galmelia.app_ui.drawer.adapter.DrawerAdapter;
import io.github.galmelia.app_ui.drawer.callback.IDrawerFragmentCallback;
import io.github.galmelia.app_ui.drawer.callback.IDrawerUpdater;
import io.github.galmelia.app_ui.drawer.model.DrawerAction;
import io.github.galmelia.app_ui.user.preview.UserPreviewView;
import io.github.galmelia.models_module.user.UserModel;

import java.util.List;

public class DrawerFragment extends Fragment implements IDrawerUpdater {

    private UserPreviewView mUserPreviewView;
    private DrawerAdapter mAdapter;

    public DrawerFragment() {
    }

    public static DrawerFragment newInstance() {
        return new DrawerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drawer, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        mUserPreviewView = view.findViewById(R.id.user_preview);

        mAdapter = new DrawerAdapter(getContext());

        RecyclerView recyclerView = view.findViewById(R.id.drawer_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so updates skip remeasuring its bounds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The signal fires after onCreateView has set the views, so the host can push updates from
        // inside it. An activity that does not implement the interface gets no signal.
        if (getActivity() instanceof IDrawerFragmentCallback) {
            ((IDrawerFragmentCallback) getActivity()).onDrawerFragmentCreated();
        }
    }

    @Override
    public void onProfileUpdate(@Nullable UserModel navigationUserModel) {
        if (navigationUserModel != null) {
            mUserPreviewView.update(navigationUserModel);
            mUserPreviewView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the header's space reserved in the layout when
            // there is no user.
            mUserPreviewView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActionUpdate(List<DrawerAction> actions) {
        mAdapter.setData(actions);
    }
}
