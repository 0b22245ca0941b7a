package com.seltatra.gaia.client.stub;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatra.commons.graphics.BitmapUtils;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.compat.PermissionHelper;
import com.seltatra.gaia.helper.utils.CollectionUtils;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PermissionActivity extends AppCompatActivity {
    public final static String permissionsDeniedKey = "rlt_permissions_denied";
    private final static String permissionsKey = "need_request_permission";
    private final static String packageNameKey = "app_pkgname";
    private final static String appNameKey = "app_name";
    private final static String appIconKey = "app_icon";

    private static final int requestCode = 743;

    private static final String logTag = ClassTags.tagOf(PermissionActivity.class);

    private AlertDialog permissionDialog ;

    public static Intent createIntent(String pkgName, String appName, Bitmap appIcon, String[] permission,boolean runInHelper) {
        Intent intent = new Intent();

        if(runInHelper){
            intent.setComponent(new ComponentName("com.app.hider.master.vault.dialer.helper32",
                    PermissionActivity.class.getCanonicalName()));
        }else{
            intent.setComponent(new ComponentName("com.app.hider.master.vault.dialer",
                    PermissionActivity.class.getCanonicalName()));
        }

        intent.putExtra(permissionsKey, permission);
        intent.putExtra(packageNameKey, pkgName);
        intent.putExtra(appNameKey, appName);
        intent.putExtra(appIconKey, BitmapUtils.limitSize(appIcon, 256 * 1024));

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Logger.info(logTag, "onCreate() with intent: %s", intent);

        final String[] permissions = intent.getStringArrayExtra(permissionsKey);
        if (permissions == null || permissions.length <= 0) {
            finishGranted();
            return;
        }
        final String[] needRequestPermissions = PermissionHelper.filterDeniedPermissions(this, permissions);
        // all requested permissions already granted
        if (needRequestPermissions.length <= 0) {
            Logger.info(logTag, "to start activity request permission: %s; pkgName=%s; all granted, finish;", permissions, getPackageName());
            finishGranted();
            return;
        }

        if (CollectionUtils.containsAny(needRequestPermissions, ClassTags.CORE_PERMISSIONS)) {
            needsCleanup = true;
        }

        Logger.info(logTag, "prepared to request permissions: %s", Arrays.asList(permissions));

        Context reflContext = ClientCore.get().getContext();
        Resources reflResources = reflContext.getResources();
        ResourceHelper resourceHelper =new ResourceHelper(reflResources, "com.app.hider.master.vault.dialer");
        View absContentView = resourceHelper.inflateLayout(reflContext, "activity_permission");
        setContentView(absContentView);

        ImageView ivBackIcon = (ImageView) resourceHelper.findView(absContentView, "iv_back");
        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCancelled();
            }
        });

        ImageView guestIconView = (ImageView) resourceHelper.findView(absContentView, "iv_guest_icon");
        TextView guestNameView = (TextView) resourceHelper.findView(absContentView, "tv_guest_name");
        String packageName = intent.getStringExtra(packageNameKey);
        if (packageName == null) {
            finishCancelled();
            return;
        }
        if (ClassTags.isHostPackage(packageName)) {
            guestIconView.setImageDrawable(reflContext.getApplicationInfo().loadIcon(reflContext.getPackageManager()));
            String permissionDescText = resourceHelper.getString("launcher_need_permission_decs");
            TextView permissionDescTextView = (TextView) resourceHelper.findView(absContentView, "tv_permission_decs");
            permissionDescTextView.setText(permissionDescText);
        } else {
            Bitmap guestIconBitmap = intent.getParcelableExtra(appIconKey);
            String guestName = intent.getStringExtra(appNameKey);

            guestIconView.setImageBitmap(guestIconBitmap);
            guestNameView.setText(guestName.trim());
        }

        TextView clickToApplyButton = (TextView) resourceHelper.findView(absContentView, "tv_click_apply");
        clickToApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askForPermissions(needRequestPermissions);
            }
        });

        ListView needPermissionListView = (ListView) resourceHelper.findView(absContentView, "lv_permissions");
        PermissionAdapter permissionAdapter = new PermissionAdapter(resourceHelper, this,
                android.R.layout.simple_list_item_1, getPermissionLabels(needRequestPermissions).toArray(new String[needRequestPermissions.length]));
        needPermissionListView.setAdapter(permissionAdapter);
    }

    @Override
    public void onBackPressed() {
        finishCancelled();

        super.onBackPressed();
    }

    private void askForPermissions(String[] needUserGrantedPermissions) {
        if (needUserGrantedPermissions != null && needUserGrantedPermissions.length > 0) {
            try {
                ActivityCompat.requestPermissions(this, needUserGrantedPermissions, requestCode);
            } catch (Throwable e) {
                Logger.error(logTag, e);
                finishGranted();
            }
        } else {
            finishGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionActivity.requestCode:
                List<String> denied = new LinkedList<>();
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permissions[i]);
                    }
                }
                final String[] deniedPermissions = denied.toArray(new String[denied.size()]);

                if (deniedPermissions.length <= 0) {
                    Logger.info(logTag, "all permission granted: %s", Arrays.asList(permissions));
                    finishGranted();
                } else {
                    Logger.info(logTag, "some permission denied: %s", Arrays.asList(deniedPermissions));
                    finishWithDenied(deniedPermissions);
                }

                break;
        }
    }

    private void finishGranted() {
        if (needsCleanup) {
            GaiaEnvironment.reset();
        }
        setResult(RESULT_OK);
        finish();
    }

    private void finishWithDenied(String[] deniedPermissions) {
        if (deniedPermissions == null || deniedPermissions.length <= 0) {
            finishGranted();
            return;
        }

        if (needsCleanup && !CollectionUtils.containsAny(deniedPermissions, ClassTags.CORE_PERMISSIONS)) {
            GaiaEnvironment.reset();
        }

        Intent data = new Intent();
        data.putExtra(permissionsDeniedKey, deniedPermissions);
        setResult(RESULT_OK, data);
        showPermissionDialog(deniedPermissions);
    }

    private void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private Set<String> getPermissionLabels(String[] permissions) {
        PackageManager pm = getPackageManager();
        Set<String> labels = new HashSet<>();
        for (String permission : permissions) {
            try {
                PermissionInfo permissionInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                String label = String.valueOf(permissionInfo.loadLabel(pm));
                labels.add(label);
            } catch (Throwable e) {
                // ignored.
            }

        }
        return labels;
    }

    private boolean needsCleanup = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void showPermissionDialog(final String[] permissions){
        ArrayList<String> rationalePermissions = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                boolean showRationale = shouldShowRequestPermissionRationale(permission);
                if(showRationale){
                    rationalePermissions.add(permission);
                }
            }
        }
        Resources reflResources = ClientCore.get().getContext().getResources();
        ResourceHelper resourceHelper = new ResourceHelper(reflResources, "com.app.hider.master.vault.dialer");
        StringBuilder msg = new StringBuilder();
        msg.append(resourceHelper.getString("launcher_need_permission_decs"))
                .append("\n")
                .append(getPermissionLabels(permissions).toString());
        if(rationalePermissions.isEmpty()){
            permissionDialog = new AlertDialog.Builder(this)
                    .setTitle(resourceHelper.getString("permission_need_dialog_header"))
                    .setMessage(msg.toString())
                    .setPositiveButton(resourceHelper.getString("to_grant"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionActivity.this.openAppSettings();
                        }
                    })
                    .setNegativeButton(resourceHelper.getString("deny"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionActivity.this.setResult(RESULT_CANCELED);
                            PermissionActivity.this.finish();
                        }
                    })
                    .create();
            permissionDialog.show();
        }
        else{
            if (permissionDialog!= null && permissionDialog.isShowing()){
                permissionDialog.cancel();
            }
            permissionDialog = new AlertDialog.Builder(this)
                    .setTitle(resourceHelper.getString("permission_need_dialog_header"))
                    .setMessage(msg.toString())
                    .setPositiveButton(resourceHelper.getString("to_grant"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PermissionActivity.this, permissions,requestCode);
                        }
                    })
                    .setNegativeButton(resourceHelper.getString("deny"), new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionActivity.this.setResult(RESULT_CANCELED);
                            PermissionActivity.this.finish();
                        }
                    })
                    .create();
            permissionDialog.show();
        }
    }

    public void openAppSettings(){
        Intent intent=new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public static class PermissionAdapter extends ArrayAdapter<String> {

        private ResourceHelper resourceHelper;

        public PermissionAdapter(ResourceHelper resourceHelper, Context context, @LayoutRes int resource, @NonNull String[] objects) {
            super(context, resource, objects);

            this.resourceHelper = resourceHelper;
        }

        @Override
        public
        @NonNull
        View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            String permission = getItem(position);

            View root = resourceHelper.inflateLayout(getContext(), "layout_permission_item");

            TextView permissionNameView = (TextView) resourceHelper.findView(root, "tv_permission_name");
            permissionNameView.setText(permission);
            return root;
        }
    }
}
