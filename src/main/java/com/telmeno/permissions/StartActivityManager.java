/*
 * Starts activities from an Activity, a framework Fragment, a support Fragment or a plain Context,
 * using a chain of fallback intents. Each public start method wraps its source in an
 * IStartActivityDelegate and hands it to startWithFallback or startWithFallbackForResult. If
 * launching throws, those methods read the next intent, stored as a parcelable extra under
 * SUB_INTENT_KEY, and retry with it. attachSubIntent builds the chain by appending each fallback
 * to the innermost intent, so alternatives are tried in the order they were attached.
 */
package com.telmeno.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 启动页面处理类
 */

final class StartActivityManager {
    public StartActivityManager() {
    }

    public static boolean startActivity(@NonNull final Activity activity, @NonNull final Intent intent) {
        return startWithFallback(new StartActivityDelegateActivityImpl(activity), intent);
    }


    public static boolean startFragmentActivity(@NonNull final Fragment fragment, @NonNull final Intent intent) {
        return startWithFallback(new StartActivityDelegateFragmentImpl(fragment), intent);
    }

    public static boolean startContextActivity(@NonNull final Context context, @NonNull final Intent intent) {
        return startWithFallback(new StartActivityDelegateContextImpl(context), intent);
    }

    public static boolean startSupportFragmentActivity(@NonNull final androidx.fragment.app.Fragment fragment, @NonNull final Intent intent) {
        return startWithFallback(new StartActivityDelegateSupportFragmentImpl(fragment), intent);
    }

    /**
     * Recurses along the chain: for base → A → B, a throw on base tries A, then B. It returns
     * false only when the last intent in the chain also throws. Any Exception counts as a failure,
     * and its stack trace is printed before moving on.
     */
    public static boolean startWithFallback(@NonNull final IStartActivityDelegate delegate, @NonNull final Intent intent) {
        try {
            delegate.launch(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Intent subIntent = getSubIntent(intent);
            if (subIntent == null) {
                return false;
            }

            return startWithFallback(delegate, subIntent);
        }
    }

    public static boolean startActivityForResult(Activity a, Intent intent, int code) {
        return startWithFallbackForResult(new StartActivityDelegateActivityImpl(a), intent, code);
    }

    public static boolean startFragmentActivityForResult(@NonNull final Fragment f, @NonNull final Intent intent,int code){
        return startWithFallbackForResult(new StartActivityDelegateFragmentImpl(f),intent,code);
    }

    public static boolean startSupportFragmentActivityForResult(@NonNull final androidx.fragment.app.Fragment f, @NonNull final Intent intent,int code){
        return startWithFallbackForResult(new StartActivityDelegateSupportFragmentImpl(f),intent,code);
    }

    /**
     * Follows the same fallback walk as startWithFallback, reusing the same request code for every
     * intent in the chain.
     */
    public static boolean startWithFallbackForResult(@NonNull final StartActivityManager.IStartActivityDelegate delegate, @NonNull final Intent intent, int code) {
        try {
            delegate.startActivityForResult(intent, code);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Intent subIntent = StartActivityManager.getSubIntent(intent);
            return subIntent == null ? false : startWithFallbackForResult(delegate, subIntent,code);
        }
    }

    /**
     * Extra key under which each intent in a fallback chain holds the next one to try.
     */
    private static final String SUB_INTENT_KEY = "sub_intent_key";

    /**
     * A null on either side returns the other, so attaching to nothing starts a new chain; both
     * null gives null.
     */
    public static Intent attachSubIntent(Intent baseIntent, Intent subIntent) {
        if (baseIntent == null && subIntent != null) {
            return subIntent;
        }

        if (subIntent == null) {
            return baseIntent;
        }

        // Appending at the deepest intent keeps earlier fallbacks in order: attaching C to base →
        // A puts C under A, giving base → A → C.
        Intent deepestIntent = getDeepestIntent(baseIntent);

        deepestIntent.putExtra(SUB_INTENT_KEY, subIntent);
        // Returns the head of the chain, which the start methods try first.
        return baseIntent;
    }

    public static Intent getSubIntent(Intent intent) {
        // On Android 13 the typed getParcelableExtra overload is used; older levels use the
        // untyped one with a cast.
        if (AndroidVersion.isAndroid13()) {
            return intent.getParcelableExtra(SUB_INTENT_KEY,Intent.class);
        }

        return (Intent) intent.getParcelableExtra(SUB_INTENT_KEY);
    }

    /**
     * Follows SUB_INTENT_KEY links until an intent has none; an intent without a fallback is its
     * own deepest intent.
     */
    public static Intent getDeepestIntent(Intent intent) {
        Intent subIntent = getSubIntent(intent);
        if (subIntent != null) {
            return getDeepestIntent(subIntent);
        }
        return intent;
    }

    /**
     * Lets the fallback loops start activities without knowing whether the source is an activity,
     * a fragment or a context.
     */
    public interface IStartActivityDelegate {
        void launch(Intent intent);
        void startActivityForResult(Intent intent, int requestCode);
    }

    public static class StartActivityDelegateContextImpl implements IStartActivityDelegate {
        public final Context context;

        /**
         * Private, so instances come only from the static start methods of the outer class.
         */
        private StartActivityDelegateContextImpl(Context context) {
            this.context = context;
        }

        @Override
        public void launch(Intent intent) {
            context.startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Results can only be delivered to an Activity, so the context is resolved to one
            // first.
            Activity act= PermissionUtils.findActivity(this.context);
            if (act != null) {
                act.startActivityForResult(intent, requestCode);
            } else {
                // With no Activity behind the context, the intent starts without a result and the
                // request code is dropped.
                this.launch(intent);
            }
        }

    }
    public static class StartActivityDelegateActivityImpl implements  IStartActivityDelegate {
        public final Activity activity;

        /**
         * Private like the other delegate constructors; each delegate only forwards to its
         * source's own start methods.
         */
        private StartActivityDelegateActivityImpl(Activity activity) {
            this.activity = activity;
        }

        public void launch(Intent intent) {
            this.activity.startActivity(intent);
        }

        public void startActivityForResult(Intent intent, int requestCode) {
            this.activity.startActivityForResult(intent, requestCode);
        }
    }

    public static class StartActivityDelegateFragmentImpl implements StartActivityManager.IStartActivityDelegate {
        public final Fragment fragment;

        private StartActivityDelegateFragmentImpl(Fragment fragment) {
            this.fragment = fragment;
        }

        public void launch(Intent intent) {
            this.fragment.startActivity(intent);
        }

        public void startActivityForResult(Intent intent, int requestCode) {
            fragment.startActivityForResult(intent,requestCode);
        }
    }


    public static class StartActivityDelegateSupportFragmentImpl implements StartActivityManager.IStartActivityDelegate {

        public final androidx.fragment.app.Fragment fragment;
        private StartActivityDelegateSupportFragmentImpl(androidx.fragment.app.Fragment fragment) {
            this.fragment = fragment;
        }

        public void launch(Intent intent) {
            this.fragment.startActivity(intent);
        }

        public void startActivityForResult(Intent intent, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

}
