/*
 * Starts system activities to install an archive, to launch an installed app or open a file in a
 * given app component, and to uninstall a package. Each method returns "1" once startActivity
 * returns without throwing and "0" if an exception is caught. So "1" means only that the request
 * was handed to the system, not that the user completed it.
 */
package com.app.androidtools.utils.file;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ApkManage {
    //安装apk
    public static String InstallAPK(Context context, String szPath) {
        String iStatus = "0";
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Starting an activity from a context that is not an activity needs a new task;
            // without this flag startActivity throws and the method returns "0".
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + szPath),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
            iStatus = "1";
        } catch (Exception e) {
        }
        return iStatus;
    }

    //打开apk
    public static String OpenApk(Context context, String pkgName, String strName, String strFilePath) {
        String iStatus = "0";
        try {
            // With no class name, the package's launch intent is used; otherwise an explicit
            // component receives the file as its data.
            if (strName == null) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                context.startActivity(intent);
            } else {
                File file = new File(strFilePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.fromFile(file));
                intent.setComponent(new ComponentName(pkgName, strName));
                context.startActivity(intent);
            }
            iStatus = "1";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iStatus;
    }

    //卸载apk
    public static String UninstAPK(Context context, String strID, String packageName) {
        String iStatus = "0";
        try {
            Uri packageURI = Uri.parse("package:" + packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            context.startActivity(uninstallIntent);
            iStatus = "1";
        } catch (Exception e) {
        }
        return iStatus;
    }
}
