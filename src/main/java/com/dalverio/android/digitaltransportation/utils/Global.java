/*
 * Holds process-wide helpers that rest on one stored Context: screen metrics, unit conversion,
 * view inflation, resources, toasts, network and foreground checks, and image and file helpers.
 * init must run first, because mContext stays null and the screen fields stay 0 until then, and
 * most methods read them. Work reaches the main thread through runOnUIThread and the main-looper
 * Handler. The cached thread pool is shared by every caller that asks for it.
 */
package com.dalverio.android.digitaltransportation.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Global {

    /**
     * Set by init from the display metrics. It is 0 until then, which makes dp2px return 0.
     */
    public static float mDensity;

    /**
     * Pixel size of the display when init ran. compressPicture uses these as its size limit, and
     * nothing here updates them afterwards.
     */
    public static float mScreenHeight;
    public static float mScreenWidth;

    /**
     * Side codes read by setImage.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    /**
     * Must be set by init before any method that reads it. Holding a Context here keeps it alive
     * for the whole process.
     */
    public static Context mContext;



    /**
     * A cached pool creates threads as needed and reuses idle ones, with no upper bound on their
     * number.
     */
    private static ExecutorService executors = Executors.newCachedThreadPool();//全局线程池

    /**
     * new Handler() binds to the Looper of the thread that first loads Global, and throws
     * RuntimeException if that thread has none. Global must therefore first be touched on a Looper
     * thread, such as the main one.
     */
    private static Handler msgHandler = new Handler();//消息异步处理器

    /**
     * Always posts to the main thread, whichever thread loads the class.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());//主消息处理器

    /**
     * Call this once, early, with a Context. Later calls replace mContext and re-read the screen
     * size.
     */
    public static void init(Context context) {
        mContext = context;

        initScreenSize();
    }

    private static void initScreenSize() {
        // 获取屏幕密度（方法1）
        DisplayMetrics dm = mContext.getResources()
                .getDisplayMetrics();
        mDensity = dm.density;

        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
    }

    public static Handler getMsgHandler() {
        return msgHandler;
    }

    public static ExecutorService getGlobalThreadPool() {
        return executors;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5 px.
     */
    public static int dp2px(int dp) {
        return (int) (dp * mDensity + 0.5f);
    }

    /**
     * Uses scaledDensity, which follows the user's font size setting, and rounds the same way as
     * dp2px.
     */
    public static int sp2px(float spValue) {
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * attachToRoot is false, so root only supplies layout parameters and the view is returned
     * unattached.
     */
    public static View inflate(int resId, ViewGroup root) {
        //返回View
        return LayoutInflater.from(mContext).inflate(resId, root, false);
    }

    /**
     * With a null root, the layout_ attributes of the top view are not applied.
     */
    public static View inflate(int resId) {
        return inflate(resId, null);
    }


    public static Handler getMainHandler() {
        return mHandler;
    }


    /**
     * 判断是否运行在主线程（UI线程）
     *
     * @return
     */
    public static boolean isUIThread() {
        // myLooper is null on threads without a Looper, so such threads compare unequal and count
        // as off the UI thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Runs r at once on the main thread; otherwise it queues r there, so code after this call may
     * run before r does.
     */
    public static void runOnUIThread(Runnable r) {
        if (isUIThread()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /**
     * One shared Toast, created lazily on the main thread by showToast.
     */
    private static Toast mToast;

    public static void showToast(final String msg) {

        runOnUIThread(new Runnable() {

            @Override
            public void run() {
                // Reusing the Toast means a new message replaces the text being shown instead of
                // queueing behind it.
                if (mToast == null) {
                    mToast = Toast.makeText(mContext, msg,
                            Toast.LENGTH_SHORT);
                }
                mToast.setText(msg);
                mToast.show();
            }
        });
    }

    /**
     * 网络是否可以
     *
     * @return
     */
    public static Boolean isNetworkReachable() {
        // Returns false when there is no active network; otherwise it returns the isAvailable flag
        // of the active network.
        Boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network == null) {
            return bisConnFlag;
        } else {
            bisConnFlag = network.isAvailable();
        }
        return bisConnFlag;
    }


    public static String[] getStringArray(int resId) {
        return mContext.getResources().getStringArray(resId);
    }

    /**
     * Returns null instead of throwing when the id is unknown or mContext is unset. Every call is
     * logged.
     */
    public static String getString(int resId) {
        Log.e("tom", "static getString");
        String text = null;
        try {
            text = mContext.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tom", "static getString"+e.toString());
        }
        return text;
    }

    public static int[] getIntArray(int resId) {
        return mContext.getResources().getIntArray(resId);
    }
    //将输入流读取写入文件的方法
    public static void writeBytesToFile(InputStream is, File file)
            throws IOException {
        // Copies in 2 KB chunks until read returns -1. The input stream is not closed here, so the
        // caller keeps ownership of it. The file output stream is closed in finally, even on
        // error.
        FileOutputStream fos = null;
        try {
            byte[] data = new byte[2048];
            int nbread = 0;
            fos = new FileOutputStream(file);
            while ((nbread = is.read(data)) > -1) {
                fos.write(data, 0, nbread);
            }
        } catch (Exception ex) {
            // the caller learns that the file was not written whole
            throw ex;
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    // 利用Drawable设置图片-方向：1-左边;2-右边;3-上边;4-下边
    public static  void setImage(Context context, TextView textView, int drawableResId, int type){
        // getDrawable throws Resources.NotFoundException for an unknown id.
        setImage(context, textView, context.getResources().getDrawable(drawableResId), type);
    }
    /**
     * 为TextView在type指定的方向设置图片，其余方向清空。
     * @param type 1-左边;2-右边;3-上边;4-下边
     */
    public static void setImage(Context context, TextView textView, Drawable drawable, int type){
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without this, a drawable with empty bounds would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (type){
            case LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            // A type other than 1 to 4 leaves the TextView unchanged.
            default:
                break;
        }
    }
    /**
     * 压缩图片 采用软件缩放的方法
     */
    public static String compressPicture(String srcPath, String desPath) {
        // The first decode only reads the size: with inJustDecodeBounds set, it returns null and
        // fills outWidth and outHeight.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);

        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        float screenWidth = Global.mScreenWidth;
        float screenHeight = Global.mScreenHeight;
        float zoom = 1;
        // Landscape or square images are limited by screen width, portrait ones by height. Example
        // on a 1080 x 1920 screen: a 4000 x 3000 image gives zoom 4000 / 1080 = 3.7.
        if (w >= h && w > screenWidth)
        {// 如果宽度大的话根据宽度固定大小缩放
            zoom = (float) w / screenWidth;
        }
        else if (w <= h && h > screenHeight)
        {// 如果高度高的话根据高度固定大小缩放
            zoom = (float) h / screenHeight;
        }
        else
        {// 如果宽度小并且高度小按原尺寸上传
            zoom = 1;
        }
        if (zoom <= 0)
        {
            zoom = 1;
        }
        // inSampleSize takes the whole part, 3 here, and the decoder may round it down to a power
        // of two. The decoded bitmap can therefore still be larger than the target size.
        opts.inSampleSize = (int) zoom;
        bitmap = BitmapFactory.decodeFile(srcPath, opts);

        // The target size is the original over the unrounded zoom: 4000 / 3.7 = 1080 and 3000 /
        // 3.7 = 810, so the result fits the screen width.
        int target_w = (int) (w / zoom);
        int target_h = (int) (h / zoom);

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, target_w, target_h, true);

        FileOutputStream fos;
        try
        {
            fos = new FileOutputStream(desPath);
            if (scaled != null)
            {
                // Quality 100 keeps the most detail, so the file shrinks mainly from the smaller
                // pixel size.
                scaled.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // desPath is returned even when writing failed, so callers cannot tell the outcome from
        // the result alone.
        return desPath;
    }

    /**
     * 判断Activity是不是在前台运行
     * @param activity
     * @return Returns true if the current activity is in the foreground or
     *         false if in the background.
     */
    public static boolean isForeground(Activity activity) {
        // Compares against the activity's own fully qualified class name.
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 判断Activity是不是在前台运行
     * @param className
     * @return Returns true if the activity is in the foreground or
     *         false if in the background.
     */
    public static boolean isForeground(String className) {
        // Uses the stored mContext, so this returns false if init has not run.
        return isForeground(mContext, className);
    }

    /**
     *
     * @param context
     * @param className 完整名称
     * @return Returns true if the activity is in the foreground or
     *         false if in the background.
     */
    public static boolean isForeground(Context context, String className) {

        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top activity of the most recent task. On newer Android versions,
        // getRunningTasks may return only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            // className must be the fully qualified name, including the package.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks up the process whose name equals the package name. The app counts as in the background
     * when that process is neither foreground nor visible, or when the lock screen is showing. If
     * no process matches, the result is false.
     */
    public static boolean isBackground(Context context) {
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    isBackground = true;
                } else {
                    isBackground = false;
                }
                // A locked keyguard forces true, even when the process is in the foreground.
                isBackground = isBackground || km.inKeyguardRestrictedInputMode();
                break;
            }
        }
        return isBackground;
    }


    //检验电话号码
    public static boolean regexTel(String phone){
        // Accepts exactly 11 characters: a 3-character prefix from the listed groups followed by 8
        // digits. 13812345678 matches; 17912345678 fails, because after 17 only the digits 0 to 8
        // are allowed.
        String regex = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}
