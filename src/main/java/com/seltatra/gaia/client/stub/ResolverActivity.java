package com.seltatra.gaia.client.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.client.stub.dialog.ResolverGrid;
import com.seltatra.gaia.helper.compat.ActivityManagerHelper;
import com.seltatra.gaia.helper.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose the activity a guest's intent goes to: the initial intents and the activities
 * resolving the target, in a grid; the chosen one is started for the guest's virtual user (result to the
 * guest's caller), or on the device when it is not a guest activity.
 */
public class ResolverActivity extends Activity {

    private static final String TAG = ClassTags.tagOf(ResolverActivity.class);

    protected IBinder resultTo;
    protected String resultWho;
    protected int requestCode;
    protected Bundle options;

    /** A long click on a choice (the "always use" option). */
    public interface ResolverLongClickListener extends AdapterView.OnItemLongClickListener {
    }

    protected void resolveIntent(Bundle savedInstanceState, Intent target, CharSequence title, Intent[] initialIntents,
                                 List<ResolveInfo> rList, boolean alwaysUseOption, final int userId) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        PackageManager pm = getPackageManager();
        if (rList == null) {
            rList = pm.queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
        }
        final List<Intent> choices = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        if (initialIntents != null) {
            for (Intent initial : initialIntents) {
                ActivityInfo info = initial.resolveActivityInfo(pm, 0);
                choices.add(initial);
                labels.add(info != null ? info.loadLabel(pm) : initial.toString());
            }
        }
        for (ResolveInfo ri : rList) {
            Intent choice = new Intent(target);
            choice.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            choices.add(choice);
            labels.add(ri.loadLabel(pm));
        }
        if (choices.size() <= 1) {
            if (choices.size() == 1) {
                start(choices.get(0), userId);
            }
            finish();
            return;
        }
        ResolverGrid grid = new ResolverGrid();
        grid.show(this, new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels), null,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        start(choices.get(position), userId);
                        finish();
                    }
                });
        grid.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        grid.getDialog().show();
    }

    private void start(Intent intent, int userId) {
        int result = ActivityManagerProxy.getInstance().startActivityWithType(intent, resultTo, null, requestCode, options,
                userId);
        Logger.info(TAG, "chose %s for user %d: %d", intent.getComponent(), userId, result);
        if (result == ActivityManagerHelper.START_INTENT_NOT_RESOLVED) {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options);
        }
    }
}
