/*
 * Adapts a cache of bitmaps keyed by strings: the cache methods cast keys to String and values to
 * Bitmap and forward them to delegate. Before storing, putBitmap evicts an existing key that
 * keyComparator reports equal. As an image displayer, display sets the bitmap on the view and
 * starts fadeIn only when the flag for the image's load source is on. The set and maps are created
 * once per instance and handed out by their getters as live objects, while the two static fields
 * at the end are shared by every instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Bitmap cache that hands all storage to delegate and, as a displayer, shows finished bitmaps
 * with an optional fade-in. Every cache method assumes delegate is set, or it throws
 * NullPointerException.
 */
public class BitmapMemoryCache implements BitmapCache, BitmapDisplayer {
    public static final int Accordion = 2131230760;
    public static final int Background2Foreground = 2131230761;
    public static final int CubeIn = 2131230762;
    public static final int Default = 2131230763;
    public static final int DepthPage = 2131230764;
    public static final int Fade = 2131230765;
    public static final int FlipHorizontal = 2131230766;
    public static final int FlipPage = 2131230767;
    public static final int Foreground2Background = 2131230768;
    public static final int PagerIndicatorStyle = 2130772033;
    public static final int RotateDown = 2131230769;
    public static final int RotateUp = 2131230770;
    public static final int SliderStyle = 2130772032;
    public static final int Stack = 2131230771;
    public static final int Tablet = 2131230772;
    public static final int Theme_IAPTheme = 2131099648;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131099651;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131099650;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131099649;
    public static final int WalletFragmentDefaultStyle = 2131099652;
    public static final int ZoomIn = 2131230773;
    public static final int ZoomOut = 2131230774;
    public static final int ZoomOutSlide = 2131230775;
    public static final int accept = 2131165186;
    public static final int auth_google_play_services_client_facebook_display_name = 2131165191;
    public static final int auth_google_play_services_client_google_display_name = 2131165190;
    public static final int auto_cycle = 2130772007;
    public static final int cast_ic_notification_0 = 2130837596;
    public static final int cast_ic_notification_1 = 2130837597;
    public static final int cast_ic_notification_2 = 2130837598;
    public static final int cast_ic_notification_connecting = 2130837599;
    public static final int cast_ic_notification_on = 2130837600;
    public static final int cast_notification_connected_message = 2131165193;
    public static final int cast_notification_connecting_message = 2131165192;
    public static final int cast_notification_disconnect = 2131165194;
    public static final int common_action_bar_splitter = 2131296265;
    public static final int common_android_wear_notification_needs_update_text = 2131165197;
    public static final int common_android_wear_update_text = 2131165210;
    public static final int common_android_wear_update_title = 2131165208;
    public static final int common_full_open_on_phone = 2130837601;
    public static final int common_google_play_services_api_unavailable_text = 2131165224;
    public static final int common_google_play_services_enable_button = 2131165206;
    public static final int common_google_play_services_enable_text = 2131165205;
    public static final int common_google_play_services_enable_title = 2131165204;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165199;
    public static final int common_google_play_services_install_button = 2131165203;
    public static final int common_google_play_services_install_text_phone = 2131165201;
    public static final int common_google_play_services_install_text_tablet = 2131165202;
    public static final int common_google_play_services_install_title = 2131165200;
    public static final int common_google_play_services_invalid_account_text = 2131165216;
    public static final int common_google_play_services_invalid_account_title = 2131165215;
    public static final int common_google_play_services_needs_enabling_title = 2131165198;
    public static final int common_google_play_services_network_error_text = 2131165214;
    public static final int common_google_play_services_network_error_title = 2131165213;
    public static final int common_google_play_services_notification_needs_update_title = 2131165196;
    public static final int common_google_play_services_notification_ticker = 2131165195;
    public static final int common_google_play_services_sign_in_failed_text = 2131165226;
    public static final int common_google_play_services_sign_in_failed_title = 2131165225;
    public static final int common_google_play_services_unknown_issue = 2131165217;
    public static final int common_google_play_services_unsupported_text = 2131165219;
    public static final int common_google_play_services_unsupported_title = 2131165218;
    public static final int common_google_play_services_update_button = 2131165220;
    public static final int common_google_play_services_update_text = 2131165209;
    public static final int common_google_play_services_update_title = 2131165207;
    public static final int common_google_play_services_updating_text = 2131165212;
    public static final int common_google_play_services_updating_title = 2131165211;
    public static final int common_ic_googleplayservices = 2130837602;
    public static final int common_open_on_phone = 2131165223;
    public static final int common_signin_btn_dark_text_default = 2131296256;
    public static final int common_signin_btn_dark_text_disabled = 2131296258;
    public static final int common_signin_btn_dark_text_focused = 2131296259;
    public static final int common_signin_btn_dark_text_pressed = 2131296257;
    public static final int common_signin_btn_default_background = 2131296264;
    public static final int common_signin_btn_icon_dark = 2130837603;
    public static final int common_signin_btn_icon_disabled_dark = 2130837604;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837605;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837606;
    public static final int common_signin_btn_icon_disabled_light = 2130837607;
    public static final int common_signin_btn_icon_focus_dark = 2130837608;
    public static final int common_signin_btn_icon_focus_light = 2130837609;
    public static final int common_signin_btn_icon_light = 2130837610;
    public static final int common_signin_btn_icon_normal_dark = 2130837611;
    public static final int common_signin_btn_icon_normal_light = 2130837612;
    public static final int common_signin_btn_icon_pressed_dark = 2130837613;
    public static final int common_signin_btn_icon_pressed_light = 2130837614;
    public static final int common_signin_btn_light_text_default = 2131296260;
    public static final int common_signin_btn_light_text_disabled = 2131296262;
    public static final int common_signin_btn_light_text_focused = 2131296263;
    public static final int common_signin_btn_light_text_pressed = 2131296261;
    public static final int common_signin_btn_text_dark = 2130837615;
    public static final int common_signin_btn_text_dark_color = 2131296288;
    public static final int common_signin_btn_text_disabled_dark = 2130837616;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837617;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837618;
    public static final int common_signin_btn_text_disabled_light = 2130837619;
    public static final int common_signin_btn_text_focus_dark = 2130837620;
    public static final int common_signin_btn_text_focus_light = 2130837621;
    public static final int common_signin_btn_text_light = 2130837622;
    public static final int common_signin_btn_text_light_color = 2131296289;
    public static final int common_signin_btn_text_normal_dark = 2130837623;
    public static final int common_signin_btn_text_normal_light = 2130837624;
    public static final int common_signin_btn_text_pressed_dark = 2130837625;
    public static final int common_signin_btn_text_pressed_light = 2130837626;
    public static final int common_signin_button_text = 2131165221;
    public static final int common_signin_button_text_long = 2131165222;
    public static final int create_calendar_message = 2131165189;
    public static final int create_calendar_title = 2131165188;
    public static final int daimajia_indicator_wrapper = 2131230865;
    public static final int daimajia_slider_image = 2131230869;
    public static final int daimajia_slider_viewpager = 2131230873;
    public static final int decline = 2131165187;
    public static final int default_bottom_left_indicator = 2131230876;
    public static final int default_bottom_right_indicator = 2131230875;
    public static final int default_center_bottom_indicator = 2131230874;
    public static final int default_center_top_indicator = 2131230877;
    public static final int default_center_top_left_indicator = 2131230879;
    public static final int default_center_top_right_indicator = 2131230878;
    public static final int description = 2131230872;
    public static final int description_layout = 2131230871;
    public static final int ic_plusone_medium_off_client = 2130837633;
    public static final int ic_plusone_small_off_client = 2130837634;
    public static final int ic_plusone_standard_off_client = 2130837635;
    public static final int ic_plusone_tall_off_client = 2130837636;
    public static final int indicator_layout = 2130903068;
    public static final int indicator_visibility = 2130772006;
    public static final int invisible = 2131230758;
    public static final int loading_bar = 2131230870;
    public static final int oval = 2131230776;
    public static final int padding_bottom = 2130772023;
    public static final int padding_left = 2130772020;
    public static final int padding_right = 2130772021;
    public static final int padding_top = 2130772022;
    public static final int pager_animation = 2130772008;
    public static final int pager_animation_span = 2130772009;
    public static final int powered_by_google_dark = 2130837642;
    public static final int powered_by_google_light = 2130837643;
    public static final int rect = 2131230777;
    public static final int render_type_default = 2130903070;
    public static final int render_type_text = 2130903071;
    public static final int selected_color = 2130772012;
    public static final int selected_drawable = 2130772014;
    public static final int selected_height = 2130772017;
    public static final int selected_padding_bottom = 2130772027;
    public static final int selected_padding_left = 2130772024;
    public static final int selected_padding_right = 2130772025;
    public static final int selected_padding_top = 2130772026;
    public static final int selected_width = 2130772016;
    public static final int shape = 2130772011;
    public static final int slider_layout = 2130903072;
    public static final int store_picture_message = 2131165185;
    public static final int store_picture_title = 2131165184;
    public static final int unselected_color = 2130772013;
    public static final int unselected_drawable = 2130772015;
    public static final int unselected_height = 2130772019;
    public static final int unselected_padding_bottom = 2130772031;
    public static final int unselected_padding_left = 2130772028;
    public static final int unselected_padding_right = 2130772029;
    public static final int unselected_padding_top = 2130772030;
    public static final int unselected_width = 2130772018;
    public static final int visibility = 2130772010;
    public static final int visible = 2131230759;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131296271;
    public static final int wallet_bright_foreground_holo_dark = 2131296266;
    public static final int wallet_bright_foreground_holo_light = 2131296272;
    public static final int wallet_buy_button_place_holder = 2131165227;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131296268;
    public static final int wallet_dim_foreground_holo_dark = 2131296267;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296270;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296269;
    public static final int wallet_highlighted_text_holo_dark = 2131296276;
    public static final int wallet_highlighted_text_holo_light = 2131296275;
    public static final int wallet_hint_foreground_holo_dark = 2131296274;
    public static final int wallet_hint_foreground_holo_light = 2131296273;
    public static final int wallet_holo_blue_light = 2131296277;
    public static final int wallet_link_text_light = 2131296278;
    public static final int wallet_primary_text_holo_light = 2131296290;
    public static final int wallet_secondary_text_holo_dark = 2131296291;
    public LoaderEngine engine;
    public DiskCacheHolder diskCacheHolder;
    /**
     * Read only by getUrl; the methods below that take a parameter named key shadow this field and
     * never read or change it.
     */
    public String key;
    /**
     * Backing store for every cache call and the monitor that putBitmap locks, so other code that
     * synchronizes on the same object is held off during its scan-and-remove step.
     */
    public BitmapCache delegate;
    /**
     * putBitmap treats a result of 0 as the same entry; it must be set whenever delegate holds at
     * least one value, or the compare call throws NullPointerException.
     */
    public Comparator keyComparator;
    /**
     * Fade length in milliseconds, which display passes through fadeIn to
     * AlphaAnimation.setDuration.
     */
    public int animationDuration;
    /**
     * Each of the three flags enables the fade for one LoadedFrom source; with all three false,
     * display never calls fadeIn.
     */
    public boolean animateFromNetwork;
    public boolean animateFromDisc;
    public boolean animateFromMemory;
    /**
     * getKeys returns this same HashSet, so changes made through the getter land here; HashSet is
     * not synchronized, so callers on several threads need their own locking.
     */
    public final Set keys = new HashSet();
    /**
     * Like keys, each map is a plain HashMap that its getter returns live, so concurrent callers
     * need their own locking.
     */
    public final Map itemMap = new HashMap();
    public final Map entryMap = new HashMap();
    public final Map sizeMap = new HashMap();
    public final Map urlMap = new HashMap();

    /**
     * Exposes the key field as set from outside; none of the cache methods update it.
     */
    public String getUrl() {
        return key;
    }

    @Override
    public Collection getValues() {
        // Returns delegate's collection directly; putBitmap reads each element as a String key, so
        // an element that is not a String makes that scan throw ClassCastException.
        return delegate.getValues();
    }

    @Override
    public void display(Bitmap bitmap, ImageAware view, LoadedFrom loadedFrom) {
        // The bitmap is set first, so the image shows whether or not the fade below runs.
        view.setImageBitmap(bitmap);
        // Each arm pairs one flag with one source; e.g. an image from DISC_CACHE with
        // animateFromDisc false gives false even when the other two flags are true. A null
        // loadedFrom matches no arm.
        boolean displayed = (animateFromNetwork && loadedFrom == LoadedFrom.NETWORK)
                || (animateFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
                || (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE);
        if (displayed) {
            // Passes the wrapped view, which may be null; fadeIn then returns without animating.
            BitmapMemoryCache.fadeIn(view.getWrappedView(), animationDuration);
        }
    }

    public void remove(String url) {
        getDiskCache().remove(url);
    }

    @Override
    public boolean put(Object key, Object value) {
        // Casting throws ClassCastException for a non-String key or a non-Bitmap value; null
        // passes both casts.
        return putBitmap((String) key, (Bitmap) value);
    }

    /**
     * Before storing, finds the first existing key that keyComparator reports equal to key and
     * removes it from delegate. Returns whatever delegate.put returns.
     */
    public boolean putBitmap(String key, Bitmap bitmap) {
        // The lock covers only the scan and the removal; the put after the block runs outside it.
        synchronized (delegate) {
            // Drop the first cached key the comparator treats as equal before storing
            String value = null;
            // The unchecked iterator hands elements to a String variable, so a non-String element
            // throws ClassCastException at next().
            final Iterator<String> iterator = delegate.getValues().iterator();
            while (iterator.hasNext()) {
                value = iterator.next();
                // Breaks at the first 0 result, so at most one existing key is removed even when
                // several compare equal; the new key is always the first argument to compare.
                if (keyComparator.compare(key, value) == 0)
                    break;
                // Reset on each miss, so after the loop value is non-null only when a match caused
                // the break. With values a, b, c where only b compares equal, value ends as b.
                // With no match or an empty cache it stays null and delegate.remove is not called.
                value = null;
            }
            if (value != null) delegate.remove(value);
        }
        // Returns delegate's result as it is; a removal made above stands even if this put reports
        // false.
        return delegate.put(key, bitmap);
    }

    @Override
    public Object remove(Object key) {
        // Unlike put, get and peek, this passes the key on without a cast, so a key of any type
        // reaches delegate.
        return delegate.remove(key);
    }

    @Override
    public Object peek(Object key) {
        // Casts to String first, so a non-String key throws ClassCastException before delegate is
        // asked.
        return peekBitmap((String) key);
    }

    public Bitmap getBitmap(String key) {
        // The Bitmap cast throws ClassCastException if delegate returns another type; a null
        // result passes.
        return (Bitmap) delegate.get(key);
    }

    public Bitmap peekBitmap(String key) {
        // Same cast rule as getBitmap, but the lookup goes through delegate.peek instead of
        // delegate.get.
        return (Bitmap) delegate.peek(key);
    }

    @Override
    public Object get(Object key) {
        // Routes through getBitmap, so the key must be a String or the cast throws
        // ClassCastException.
        return getBitmap((String) key);
    }

    /**
     * Like the map getters below, returns the field itself rather than a copy, so callers share
     * this instance's state.
     */
    public Set getKeys() {
        return keys;
    }

    public Map getItemMap() {
        return itemMap;
    }

    public Map getEntryMap() {
        return entryMap;
    }

    public Map getUrlMap() {
        return urlMap;
    }

    public Map getSizeMap() {
        return sizeMap;
    }

    public MemoryCache getMemoryCache() {
        return null;
    }

    public synchronized DiskCache getDiskCache() {
        return null;
    }

    /**
     * Fades alpha from 0 (fully transparent) to 1 (opaque) over duration milliseconds; a null view
     * is skipped without error.
     */
    public static void fadeIn(View view, int duration) {
        if (view != null) {
            AlphaAnimation a = new AlphaAnimation(0.0F, 1.0F);
            a.setDuration(duration);
            // DecelerateInterpolator makes opacity rise fastest at the start and level off as it
            // nears full.
            a.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(a);
            return;
        }
    }

    /**
     * Static, so one configuration and one options object are shared by all instances; both stay
     * null until assigned.
     */
    public static ImageLoaderConfiguration cacheConfig;
    public static DisplayImageOptions displayOptions;
}
