/*
 * Fragment showing a single place, created through newInstance with a place id that onCreate reads
 * back from the fragment arguments. It implements ICallback<PlaceModel> so that results can be
 * delivered to it: an error is shown as an error toast using the context captured in init. Its
 * action bar is set to visible, cleared, given a title and fitted with a back arrow and an edit
 * icon.
 */
package io.github.galmelia.chilaxbooking.place.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.galmelia.actionbar_module.ActionBar;
import io.github.galmelia.app_core.ICallback;
import io.github.galmelia.app_ui.AbstractBaseFragment;
import io.github.galmelia.app_ui.view.toasty.Toasty;
import io.github.galmelia.chilaxbooking.R;
import io.github.galmelia.models_module.place.PlaceModel;

public class PlaceInfoFragment extends AbstractBaseFragment implements ICallback<PlaceModel> {

    /**
     * Bundle key under which newInstance stores the place id and onCreate reads it.
     */
    private static String EXTRA_PLACE_ID_BUNDLE = "EXTRA_PLACE_ID_BUNDLE";

    private Context mContext;
    private String mPlaceId;


    /**
     * Placing the id in the arguments Bundle rather than a field lets it be read again when the
     * system recreates the fragment.
     */
    public static PlaceInfoFragment newInstance(@NonNull String placeId) {
        PlaceInfoFragment fragment = new PlaceInfoFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PLACE_ID_BUNDLE, placeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mPlaceId stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPlaceId = bundle.getString(EXTRA_PLACE_ID_BUNDLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void init() {
        // onError uses this context, so init must run before any error is delivered.
        mContext = getContext();
    }

    @Override
    public void resolveActionbar(@NonNull ActionBar actionBar) {
        actionBar.setVisibility(View.VISIBLE);
        actionBar.clear();
        actionBar.setTitle(R.string.MANAGE);

        actionBar.setLeftIcon(R.drawable.ic_arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow hands over to the host activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        actionBar.setRightIcon(R.drawable.ic_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onError(@NonNull Exception e) {
        Toasty.error(mContext, e.getMessage()).show();
    }

    @Override
    public void onSuccess(PlaceModel response) {

    }

    @Override
    public int getActionBarId() {
        // The action bar id comes from the spyfall R class, not the chilaxbooking one used for the
        // other resources.
        return io.github.galmelia.spyfall.R.id.actionbar;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_place_info;
    }
}
