/*
 * A two-option radio toggle that maps a left and a right button to typed values and reports the
 * chosen value through OnSelectCallback. onCreateView looks up the group and its buttons and
 * attaches listeners that report only when a button becomes checked. setData writes labels into
 * those buttons, so it needs onCreateView to have run first. setChecked then picks a side by
 * comparing against the stored right value.
 */
package io.github.galmelia.app_ui.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.github.galmelia.app_ui.R;
import io.github.galmelia.extensions_module.inflater.InflateFrameLayout;

public class CustomToggleButton<T extends ToggleType> extends InflateFrameLayout {

    protected RadioButton mRadioButtonLeft;
    protected RadioButton mRadioButtonRight;
    protected RadioGroup mRadioGroup;

    private OnSelectCallback<T> mOnSelectCallback;
    private T mLeftValue;
    private T mRightValue;

    public CustomToggleButton(Context context) {
        super(context);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateView(Context context, AttributeSet attrs) {
        mRadioGroup = findViewById(R.id.toggle);
        mRadioButtonLeft = findViewById(R.id.left);
        mRadioButtonRight = findViewById(R.id.right);

        mRadioButtonRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the group switches sides, the button being unchecked also fires with
                // isChecked false, and that call is ignored, so a switch reports one value.
                if (mOnSelectCallback != null && isChecked)
                    mOnSelectCallback.onSelect(mRightValue);
            }
        });

        mRadioButtonLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnSelectCallback != null && isChecked)
                    mOnSelectCallback.onSelect(mLeftValue);
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.view_custom_toggle_button;
    }

    public void setData(T leftValue, T rightValue) {
        // Each label comes from its value's string resource, so neither value may be null.
        setLeftVariant(leftValue, leftValue.getNameStringRes());
        setRightVariant(rightValue, rightValue.getNameStringRes());
    }

    private void setLeftVariant(T leftVariant, int name) {
        mLeftValue = leftVariant;
        mRadioButtonLeft.setText(name);
    }

    private void setRightVariant(T rightVariant, int name) {
        mRightValue = rightVariant;
        mRadioButtonRight.setText(name);
    }

    public void setOnSelectListener(OnSelectCallback<T> onSelectCallback) {
        mOnSelectCallback = onSelectCallback;
    }

    public void setChecked(T value) {
        // This is a reference comparison, so any value not identical to mRightValue, including
        // null, selects the left button. The target button's state is read before anything
        // changes, so it shows whether this call will toggle anything.
        boolean unchanged = (value == mRightValue ? mRadioButtonRight : mRadioButtonLeft).isChecked();
        if (value == mRightValue) {
            mRadioGroup.check(R.id.right);
            mRadioButtonRight.setChecked(true);
            mRadioButtonLeft.setChecked(false);
        } else {
            mRadioGroup.check(R.id.left);
            mRadioButtonRight.setChecked(false);
            mRadioButtonLeft.setChecked(true);
        }
        // A change is reported by the button listener; this callback reports a call that changed
        // nothing, so each call gives one onSelect.
        if (mOnSelectCallback != null && unchanged) {
            mOnSelectCallback.onSelect(value);
        }
    }
}
