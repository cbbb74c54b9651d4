/*
 * Turns a layout resource id plus an inflated root view into the generated binding object for that
 * layout, and turns a view's tag string back into a layout id. The tag lookup feeds the binding
 * lookup: a caller reads the root view's tag, gets an id from getLayoutId, and passes that id with
 * the same view to getDataBinder. Layouts that exist in two resource folders share one id, so for
 * those getDataBinder reads the tag a second time to choose the class. The class keeps no mutable
 * state, but its two lookups must list the same layouts.
 */
package android.databinding;

import android.view.View;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.AddtofavContentBinding;
import com.calvimex.arabic.databinding.AddtofavFragmentBinding;
import com.calvimex.arabic.databinding.ActivityCategoriesBinding;
import com.calvimex.arabic.databinding.ActivityFunBinding;
import com.calvimex.arabic.databinding.ActivityHomeBinding;
import com.calvimex.arabic.databinding.ActivityLocalVideoPlayerBinding;
import com.calvimex.arabic.databinding.ActivitySelectCategoryBinding;
import com.calvimex.arabic.databinding.ActivitySplashBinding;
import com.calvimex.arabic.databinding.AllRadioItemBinding;
import com.calvimex.arabic.databinding.AllStationsBinding;
import com.calvimex.arabic.databinding.BottomMenuItemBinding;
import com.calvimex.arabic.databinding.CategoriesFragmentBinding;
import com.calvimex.arabic.databinding.CategorySelectItemBinding;
import com.calvimex.arabic.databinding.ContentAllStationsBinding;
import com.calvimex.arabic.databinding.ContentCategoriesBinding;
import com.calvimex.arabic.databinding.ContentDownloadBinding;
import com.calvimex.arabic.databinding.ContentDownloadFragmentBinding;
import com.calvimex.arabic.databinding.ContentFunBinding;
import com.calvimex.arabic.databinding.ContentFunLandscapeBinding;
import com.calvimex.arabic.databinding.ContentFunPortraitBinding;
import com.calvimex.arabic.databinding.ContentHomeBinding;
import com.calvimex.arabic.databinding.ContentLocalStationsBinding;
import com.calvimex.arabic.databinding.ContentMoviesDetailsBinding;
import com.calvimex.arabic.databinding.ContentSelectBinding;
import com.calvimex.arabic.databinding.ContentSplashBinding;
import com.calvimex.arabic.databinding.FragmentLocalstationsBinding;
import com.calvimex.arabic.databinding.FragmentSearchBinding;
import com.calvimex.arabic.databinding.FragmentYoutubeBinding;
import com.calvimex.arabic.databinding.HistoryContentBinding;
import com.calvimex.arabic.databinding.HistoryFragmentBinding;
import com.calvimex.arabic.databinding.HomeFooterBinding;
import com.calvimex.arabic.databinding.ItemAddToFavBinding;
import com.calvimex.arabic.databinding.ItemHomeFavAdapterBinding;
import com.calvimex.arabic.databinding.ItemLipsyncBinding;
import com.calvimex.arabic.databinding.ItemSongsBinding;
import com.calvimex.arabic.databinding.ItemYoutubeSongsBinding;
import com.calvimex.arabic.databinding.LipsyncContentBinding;
import com.calvimex.arabic.databinding.LipsyncFragmentBinding;
import com.calvimex.arabic.databinding.MainActivityLayoutBinding;
import com.calvimex.arabic.databinding.MoviesDetailsHeaderBinding;
import com.calvimex.arabic.databinding.PersistentPlayerBinding;
import com.calvimex.arabic.databinding.PlayerViewBinding;
import com.calvimex.arabic.databinding.PopupWebviewBinding;
import com.calvimex.arabic.databinding.RadioWpItemBinding;
import com.calvimex.arabic.databinding.RadiostationsFragmentBinding;
import com.calvimex.arabic.databinding.SampleContentBinding;
import com.calvimex.arabic.databinding.SampleFragmentBinding;
import com.calvimex.arabic.databinding.SearchContentBinding;
import com.calvimex.arabic.databinding.SongsLipsyncFragmentBinding;
import com.calvimex.arabic.databinding.VideoPlayerViewBinding;
import com.calvimex.arabic.databinding.YoutubeActivityBinding;
import com.calvimex.arabic.databinding.YoutubeContentBinding;
import com.calvimex.arabic.databinding.YoutubeDetailsBindingImpl;
import com.calvimex.arabic.databinding.YoutubeDetailsBindingSwImpl;
import com.calvimex.arabic.databinding.YoutubePlaylistBinding;
import com.calvimex.arabic.databinding.YoutubeSearchFragmentBinding;

/**
 * Maps between layout resource ids, view tags and generated binding classes. A layout bound in
 * getDataBinder should also have its tag or tags listed in getLayoutId, or looking up its tag
 * yields 0.
 */
class DataBinderMapper {
    final static int LAYOUT_COUNT = 16;
    final static int TARGET_MIN_SDK = 16;

    /**
     * The constructor sets no fields, so one instance can serve any number of lookups, in any
     * order.
     */
    public DataBinderMapper() {
        super();
    }

    /**
     * Picks the generated binding for one layout id and its root view. Each binding class is
     * handed the same view and component.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

        // Each R.layout constant is a compile-time int, which lets it serve as a case label. Every
        // case returns directly, so no case falls through into the next one. A layout with a
        // single variant binds through the static bind of its class, which takes the view first
        // and the component second.
        switch(layoutId) {
            // For example, a root inflated from activity_categories arrives with layoutId
            // R.layout.activity_categories and comes back as an ActivityCategoriesBinding wrapped
            // around that same view.
            case R.layout.activity_categories: return ActivityCategoriesBinding.bind(view, component);
            case R.layout.activity_fun: return ActivityFunBinding.bind(view, component);
            case R.layout.activity_home: return ActivityHomeBinding.bind(view, component);
            case R.layout.activity_local_video_player: return ActivityLocalVideoPlayerBinding.bind(view, component);
            // activity_movies_details has two resource variants that share one layout id, so the
            // id alone cannot pick the binding class; the view's tag decides. A missing tag throws
            // RuntimeException and any other tag throws IllegalArgumentException. A new qualifier
            // folder therefore needs a new branch here as well as a case in getLayoutId.
            case R.layout.activity_movies_details: {
                // The tag is read as an Object, and each test calls equals on the String literal.
                // A tag that is some other type therefore fails both matches and reaches the
                // IllegalArgumentException rather than a ClassCastException.
                final Object tag = view.getTag();
                // This is checked before the string comparisons so that a view without a tag gets
                // its own exception and message. Otherwise equals would just be false and it would
                // be reported as an invalid tag "null".
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout-land/activity_movies_details_0".equals(tag)) {
                    // The landscape tag builds the Sw implementation through its constructor. The
                    // constructor takes the component first, the reverse of the bind calls above.
                    return new YoutubeDetailsBindingSwImpl(component, view);
                }
                if("layout/activity_movies_details_0".equals(tag)) {
                    // To trace it, a tag of "layout/activity_movies_details_0" fails the land test
                    // and builds YoutubeDetailsBindingImpl. A tag of
                    // "layout-port/activity_movies_details_0" matches neither test and throws
                    // below.
                    return new YoutubeDetailsBindingImpl(component, view);
                }
                // The message is built by string concatenation, which calls the tag's toString.
                // The offending value therefore appears in the exception.
                throw new IllegalArgumentException("The tag for activity_movies_details is invalid. Received: " + tag);
            }
            case R.layout.activity_select_category: return ActivitySelectCategoryBinding.bind(view, component);
            case R.layout.activity_splash: return ActivitySplashBinding.bind(view, component);
            case R.layout.addtofav_content: return AddtofavContentBinding.bind(view, component);
            case R.layout.addtofav_fragment: return AddtofavFragmentBinding.bind(view, component);
            case R.layout.categories_fragment: return CategoriesFragmentBinding.bind(view, component);
            case R.layout.content_all_stations: return ContentAllStationsBinding.bind(view, component);
            case R.layout.content_categories: return ContentCategoriesBinding.bind(view, component);
            // This uses the same tag dispatch as above: "layout-large/content_download_0" and
            // "layout/content_download_0" each select their own binding class, and any other tag
            // value fails.
            case R.layout.content_download: {
                // The tag is read once into a local, so the null check and both comparisons see
                // the same value.
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout-large/content_download_0".equals(tag)) {
                    // The large-screen folder's tag selects ContentFunLandscapeBinding. This
                    // content_download branch builds it directly, because the layout id alone
                    // cannot say which of the two classes applies.
                    return new ContentFunLandscapeBinding(component, view);
                }
                if("layout/content_download_0".equals(tag)) {
                    // The tag from the default folder selects ContentFunPortraitBinding. Only
                    // these two exact strings lead to a binding.
                    return new ContentFunPortraitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_download is invalid. Received: " + tag);
            }
            case R.layout.content_fun: return ContentFunBinding.bind(view, component);
            case R.layout.content_home: return ContentHomeBinding.bind(view, component);
            case R.layout.content_local_stations: return ContentLocalStationsBinding.bind(view, component);
            case R.layout.content_movies_details: return ContentMoviesDetailsBinding.bind(view, component);
            case R.layout.content_select: return ContentSelectBinding.bind(view, component);
            case R.layout.content_splash: return ContentSplashBinding.bind(view, component);
            // The binding class name here does not follow the layout name. A search by layout name
            // alone would not find AllStationsBinding, and the same holds for several item layouts
            // below.
            case R.layout.fragment_allstations: return AllStationsBinding.bind(view, component);
            // This uses the same tag dispatch for fragment_download, with one branch for the
            // default "layout/" variant and one for the "layout-large/" variant. The two strings
            // are distinct exact matches, so the order of the tests does not matter.
            case R.layout.fragment_download: {
                // This branch follows the same three steps as the other variant layouts: reject a
                // null tag, try each exact tag, then throw.
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/fragment_download_0".equals(tag)) {
                    // A view inflated from the default folder's fragment_download gets
                    // ContentDownloadBinding.
                    return new ContentDownloadBinding(component, view);
                }
                if("layout-large/fragment_download_0".equals(tag)) {
                    // The large-screen variant gets ContentDownloadFragmentBinding. Both classes
                    // are built with the component first and the view second.
                    return new ContentDownloadFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
            }
            case R.layout.fragment_localstations: return FragmentLocalstationsBinding.bind(view, component);
            case R.layout.fragment_search: return FragmentSearchBinding.bind(view, component);
            case R.layout.fragment_youtube: return FragmentYoutubeBinding.bind(view, component);
            case R.layout.history_content: return HistoryContentBinding.bind(view, component);
            case R.layout.history_fragment: return HistoryFragmentBinding.bind(view, component);
            case R.layout.home_footer: return HomeFooterBinding.bind(view, component);
            // Here too the binding class is named apart from its layout. The layout name must be
            // matched exactly as it is spelled, both here and in getLayoutId.
            case R.layout.include_presistant_player: return PersistentPlayerBinding.bind(view, component);
            case R.layout.item_add_to_fav: return ItemAddToFavBinding.bind(view, component);
            case R.layout.item_all_radio: return AllRadioItemBinding.bind(view, component);
            case R.layout.item_all_radio_wp: return RadioWpItemBinding.bind(view, component);
            case R.layout.item_bottom_menu: return BottomMenuItemBinding.bind(view, component);
            case R.layout.item_categoryselect: return CategorySelectItemBinding.bind(view, component);
            case R.layout.item_home_fav_adapter: return ItemHomeFavAdapterBinding.bind(view, component);
            case R.layout.item_lipsync: return ItemLipsyncBinding.bind(view, component);
            case R.layout.item_songs: return ItemSongsBinding.bind(view, component);
            case R.layout.item_youtube_songs: return ItemYoutubeSongsBinding.bind(view, component);
            case R.layout.lipsync_content: return LipsyncContentBinding.bind(view, component);
            case R.layout.lipsync_fragment: return LipsyncFragmentBinding.bind(view, component);
            case R.layout.main_activity_layout: return MainActivityLayoutBinding.bind(view, component);
            case R.layout.movies_details_header: return MoviesDetailsHeaderBinding.bind(view, component);
            case R.layout.player_view: return PlayerViewBinding.bind(view, component);
            case R.layout.popup_webview: return PopupWebviewBinding.bind(view, component);
            case R.layout.radiostations_fragment: return RadiostationsFragmentBinding.bind(view, component);
            case R.layout.sample_content: return SampleContentBinding.bind(view, component);
            case R.layout.sample_fragment: return SampleFragmentBinding.bind(view, component);
            case R.layout.search_content: return SearchContentBinding.bind(view, component);
            case R.layout.songs_lipsync_fragment: return SongsLipsyncFragmentBinding.bind(view, component);
            case R.layout.video_player_view: return VideoPlayerViewBinding.bind(view, component);
            case R.layout.youtube_activity: return YoutubeActivityBinding.bind(view, component);
            case R.layout.youtube_content: return YoutubeContentBinding.bind(view, component);
            case R.layout.youtube_playlist: return YoutubePlaylistBinding.bind(view, component);
            case R.layout.youtube_search_fragment: return YoutubeSearchFragmentBinding.bind(view, component);
        }
        // Unknown layout ids fall through to null instead of throwing, so callers must check the
        // result.
        return null;
    }

    /**
     * Maps a view tag of the form "<resource folder>/<layout name>_0" back to its layout id. For
     * example, "layout-large/fragment_download_0" gives R.layout.fragment_download. A null or
     * unrecognized tag returns 0, which callers must treat as "no layout".
     */
    int getLayoutId(String tag) {
        {
            // A null tag has to be handled before the switch, because switching on a null String
            // throws NullPointerException.
            if (tag == null) {
                // Android never assigns 0 as a resource id, which is why 0 can stand for "no
                // layout" without colliding with a real R.layout value.
                return 0;
            }
            // A String switch compares with equals, so matching is exact and case-sensitive. A tag
            // listed twice would not compile, so each tag needs exactly one case.
            switch(tag) {
                // Case order carries no meaning. A String switch first dispatches on the string's
                // hashCode and then confirms with equals, so a new case can be added anywhere in
                // the list.
                case "layout/content_local_stations_0":
                    return R.layout.content_local_stations;
                // For example, getLayoutId("layout/content_download_0") and
                // getLayoutId("layout-large/content_download_0") both give
                // R.layout.content_download. Handed that id, getDataBinder reads the tag again and
                // builds ContentFunPortraitBinding or ContentFunLandscapeBinding respectively.
                case "layout/content_download_0":
                    return R.layout.content_download;
                case "layout/item_songs_0":
                    return R.layout.item_songs;
                case "layout/activity_fun_0":
                    return R.layout.activity_fun;
                case "layout/fragment_search_0":
                    return R.layout.fragment_search;
                case "layout/item_youtube_songs_0":
                    return R.layout.item_youtube_songs;
                case "layout/activity_select_category_0":
                    return R.layout.activity_select_category;
                // This is the default-folder tag for fragment_download. Its large-screen twin
                // further down returns the same id.
                case "layout/fragment_download_0":
                    return R.layout.fragment_download;
                // Qualified variants map to the same id as their default tag; this applies here
                // and to the two "layout-large/" cases. The id returned therefore loses the
                // variant, and getDataBinder recovers it by reading the view's tag again.
                case "layout-land/activity_movies_details_0":
                    return R.layout.activity_movies_details;
                case "layout-large/fragment_download_0":
                    return R.layout.fragment_download;
                case "layout/radiostations_fragment_0":
                    return R.layout.radiostations_fragment;
                case "layout/fragment_youtube_0":
                    return R.layout.fragment_youtube;
                case "layout/content_fun_0":
                    return R.layout.content_fun;
                case "layout/categories_fragment_0":
                    return R.layout.categories_fragment;
                case "layout/popup_webview_0":
                    return R.layout.popup_webview;
                case "layout/content_select_0":
                    return R.layout.content_select;
                case "layout/item_home_fav_adapter_0":
                    return R.layout.item_home_fav_adapter;
                case "layout/history_fragment_0":
                    return R.layout.history_fragment;
                case "layout/fragment_allstations_0":
                    return R.layout.fragment_allstations;
                case "layout/home_footer_0":
                    return R.layout.home_footer;
                case "layout/activity_categories_0":
                    return R.layout.activity_categories;
                case "layout/sample_content_0":
                    return R.layout.sample_content;
                case "layout/item_lipsync_0":
                    return R.layout.item_lipsync;
                case "layout/addtofav_content_0":
                    return R.layout.addtofav_content;
                case "layout/activity_local_video_player_0":
                    return R.layout.activity_local_video_player;
                case "layout/sample_fragment_0":
                    return R.layout.sample_fragment;
                case "layout/main_activity_layout_0":
                    return R.layout.main_activity_layout;
                case "layout/activity_home_0":
                    return R.layout.activity_home;
                case "layout/item_bottom_menu_0":
                    return R.layout.item_bottom_menu;
                case "layout/fragment_localstations_0":
                    return R.layout.fragment_localstations;
                case "layout/item_all_radio_0":
                    return R.layout.item_all_radio;
                case "layout/youtube_activity_0":
                    return R.layout.youtube_activity;
                case "layout/lipsync_content_0":
                    return R.layout.lipsync_content;
                case "layout/content_categories_0":
                    return R.layout.content_categories;
                case "layout/content_splash_0":
                    return R.layout.content_splash;
                case "layout/search_content_0":
                    return R.layout.search_content;
                case "layout/content_home_0":
                    return R.layout.content_home;
                case "layout/youtube_playlist_0":
                    return R.layout.youtube_playlist;
                case "layout/addtofav_fragment_0":
                    return R.layout.addtofav_fragment;
                case "layout/item_all_radio_wp_0":
                    return R.layout.item_all_radio_wp;
                case "layout/youtube_content_0":
                    return R.layout.youtube_content;
                // This is the default-folder tag for activity_movies_details. It shares its id
                // with the layout-land case above.
                case "layout/activity_movies_details_0":
                    return R.layout.activity_movies_details;
                case "layout/item_add_to_fav_0":
                    return R.layout.item_add_to_fav;
                case "layout/songs_lipsync_fragment_0":
                    return R.layout.songs_lipsync_fragment;
                case "layout/video_player_view_0":
                    return R.layout.video_player_view;
                case "layout/content_movies_details_0":
                    return R.layout.content_movies_details;
                case "layout-large/content_download_0":
                    return R.layout.content_download;
                case "layout/youtube_search_fragment_0":
                    return R.layout.youtube_search_fragment;
                case "layout/activity_splash_0":
                    return R.layout.activity_splash;
                case "layout/include_presistant_player_0":
                    return R.layout.include_presistant_player;
                case "layout/history_content_0":
                    return R.layout.history_content;
                case "layout/item_categoryselect_0":
                    return R.layout.item_categoryselect;
                case "layout/lipsync_fragment_0":
                    return R.layout.lipsync_fragment;
                case "layout/content_all_stations_0":
                    return R.layout.content_all_stations;
                case "layout/player_view_0":
                    return R.layout.player_view;
                case "layout/movies_details_header_0":
                    return R.layout.movies_details_header;
            }
        }
        // Any tag not listed ends here. Examples are a suffix other than _0, a different folder
        // prefix, or a layout that has a case in getDataBinder but no tag case here.
        return 0;
    }

    /**
     * This multi-root overload returns null for every layout id, so no layout here can be bound
     * from an array of root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The view array and the component are ignored. A caller binding a multi-root layout
        // through this mapper always gets null back, whatever layout id it passes.
        return null;
    }
}
