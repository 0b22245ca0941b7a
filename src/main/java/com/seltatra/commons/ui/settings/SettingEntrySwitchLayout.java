/*
 * Setting row with a Switch, exposing methods that set its checked state and its change listener.
 */
package com.seltatra.commons.ui.settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.seltatra.commons.ResourceIds;

public class SettingEntrySwitchLayout extends SettingEntryLayout {

    private Switch switchView;

    public SettingEntrySwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingEntrySwitchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultLayoutResId() {
        return ResourceIds.layout.layout_setting_entry_switch;
    }

    @Override
    protected void initAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Found once, after super.initAttributes inflates the layout; both setters below call
        // through it.
        switchView = (Switch) findViewById(ResourceIds.id.setting_entry_switch);
    }


    /**
     * As with any CompoundButton, changing the state here also calls a listener already set
     * through setOnCheckedChangeListener.
     */
    public void setChecked(boolean isChecked) {
        switchView.setChecked(isChecked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
