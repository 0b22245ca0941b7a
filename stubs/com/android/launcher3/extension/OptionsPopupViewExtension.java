// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: the items of the workspace's options popup.
package com.android.launcher3.extension;

import com.android.launcher3.Launcher;
import com.android.launcher3.views.OptionsPopupView;

import java.util.List;

public interface OptionsPopupViewExtension {
    void onShowDefaultOptions(Launcher launcher, List<OptionsPopupView.OptionItem> items);
}
