/*
 * Gives names to fixed integer resource ids, grouped by kind into nested classes for strings,
 * layouts, view ids, drawables, dimensions and colours. Code reaches an entry by group and name,
 * for example LayoutIds.editor_cropimage. Each field is a static final int set from a literal, so
 * Java copies the number into every class that reads it when that class is compiled. A changed
 * value here therefore reaches those classes only after they are recompiled. Nothing looks the
 * numbers up at run time, so an entry is right only while it matches the id the resource table
 * gives that resource.
 */
package com.prironex.photoeditorplus;

/**
 * Final, with only static nested classes as members, so it works as a namespace: every constant is
 * read through the class names and no instance is ever needed.
 */
public final class AppResources {

    /**
     * String resource ids; all 30 values differ from one another, so each name stands for a
     * separate string.
     */
    public static final class StringIds {
        /**
         * These five are written final static and the rest static final; Java treats the two
         * orders the same, so the difference has no effect.
         */
        public final static int accept = 2131034132;
        public final static int decline = 2131034140;
        public final static int add_id = 2131034133;
        public final static int app_name = 2131034134;
        public final static int set_as = 2131034141;

        /**
         * textdata (2131034145) sits between the enable entries and the install entries only in
         * the listing; a constant's place in the source changes neither its value nor how it is
         * read.
         */
        public static final int common_google_play_services_enable_button = 2131034112;
        public static final int common_google_play_services_enable_text = 2131034113;
        public static final int common_google_play_services_enable_title = 2131034114;
        public static final int textdata = 2131034145;

        /**
         * With the three enable entries above, the common_* strings from here to
         * common_signin_button_text_long fill every value from 2131034112 to 2131034131, twenty
         * names for twenty numbers, with no gap or repeat.
         */
        public static final int common_google_play_services_install_button = 2131034115;
        public static final int common_google_play_services_install_text_phone = 2131034116;
        public static final int common_google_play_services_install_text_tablet = 2131034117;
        public static final int common_google_play_services_install_title = 2131034118;
        public static final int common_google_play_services_notification_ticker = 2131034119;
        public static final int common_google_play_services_unknown_issue = 2131034120;
        public static final int common_google_play_services_unsupported_text = 2131034121;
        public static final int common_google_play_services_unsupported_title = 2131034122;
        public static final int common_google_play_services_update_button = 2131034123;
        public static final int common_google_play_services_update_text = 2131034124;
        public static final int common_google_play_services_update_title = 2131034125;
        public static final int common_google_play_services_updating_text = 2131034126;
        public static final int common_google_play_services_updating_title = 2131034127;
        public static final int common_google_play_services_wear_update_text = 2131034128;
        public static final int common_open_on_phone = 2131034129;
        public static final int common_signin_button_text = 2131034130;
        public static final int common_signin_button_text_long = 2131034131;
        /**
         * The calendar pair takes 2131034137 and 2131034138 and the store-picture pair 2131034143
         * and 2131034144, so in both pairs the message sits one below its title.
         */
        public static final int create_calendar_message = 2131034137;
        public static final int create_calendar_title = 2131034138;
        public static final int store_picture_message = 2131034143;
        public static final int store_picture_title = 2131034144;

    }

    /**
     * Layout resource ids; the 21 values are all different, so no two names share a layout.
     */
    public static final class LayoutIds {
        /**
         * The nineteen editor_* layouts cover every value from 2130903060 to 2130903078 exactly
         * once, but they are listed out of numeric order, so neighbours in the source are not
         * neighbours in value.
         */
        public final static int editor_cropimage = 2130903060;
        public final static int editor_screen_photo_editor_plus = 2130903074;
        public final static int editor_screen_border_maker = 2130903070;
        public final static int editor_screen_bg_filter = 2130903068;
        public final static int editor_gallery_gallery_folder_view = 2130903061;
        public final static int editor_view_font_editor = 2130903078;
        public final static int editor_gallery_grid_item_folder = 2130903062;
        public final static int editor_gallery_grid_item_folder_images = 2130903063;
        public final static int editor_screen_orientation = 2130903073;

        public final static int editor_screen_new_blur_maker = 2130903072;
        public final static int editor_screen_photo_recolor = 2130903075;
        public final static int editor_screen_share_photo = 2130903076;
        /**
         * editor_gallery_view_selected_items comes before editor_gallery_view_selected_images
         * although its value is one higher, 2130903065 against 2130903064; code uses the names, so
         * the listing order does not matter.
         */
        public final static int editor_gallery_view_selected_items = 2130903065;
        public final static int editor_gallery_view_selected_images = 2130903064;
        public final static int editor_layout_cut_list = 2130903066;
        public final static int editor_layout_draw_line = 2130903067;
        public final static int editor_screen_text_on_photo = 2130903077;
        public final static int editor_screen_color_blender = 2130903071;
        public final static int editor_screen_bokesh_effects = 2130903069;

        /**
         * The two ambilwarna_* layouts take 2130903052 and 2130903053, below the editor_* run
         * rather than next to it.
         */
        public final static int ambilwarna_dialog = 2130903052;
        public final static int ambilwarna_pref_widget = 2130903053;
    }

    /**
     * View ids. Java names are case-sensitive, so names that differ only in letter case are
     * separate constants with separate values.
     */
    public static final class IdIds {
        /**
         * wide, dark, light, auto, standard, none and icon_only, together with adjust_width and
         * adjust_height below, hold every value from 2131361792 to 2131361800, nine names for nine
         * numbers.
         */
        public final static int wide = 2131361797;
        public final static int dark = 2131361799;
        public final static int light = 2131361800;
        public final static int auto = 2131361798;
        public final static int standard = 2131361796;
        public final static int none = 2131361794;
        public final static int icon_only = 2131361795;
        public final static int seekbarblur = 2131361815;
        public final static int layout_bottom = 2131361814;
        public final static int adjust_width = 2131361793;
        public final static int adjust_height = 2131361792;
        /**
         * The thirteen entries from gridview_images to imageview_close hold every value from
         * 2131361851 to 2131361863, in a different order from the listing.
         */
        public final static int gridview_images = 2131361852;
        public final static int gridview_folders = 2131361851;
        public final static int imageview_image_item = 2131361857;
        public final static int imageview_folder_item = 2131361854;
        public final static int textview_folder_name = 2131361856;
        public final static int imageview_border = 2131361855;
        public final static int view_selected_images = 2131361853;
        public final static int horizontal_view = 2131361859;
        public final static int textview_status = 2131361858;
        public final static int imageview_image = 2131361861;
        public final static int gallery_layout_selected_images = 2131361860;
        public final static int mygallery = 2131361863;
        public final static int imageview_close = 2131361862;
        public final static int done = 2131361869;
        public final static int effect_list = 2131361868;
        /**
         * tvBlur (2131361867) differs from tvblur further down (2131361873) only in letter case;
         * Java keeps them as two constants, so picking the wrong one still compiles but names a
         * different view.
         */
        public final static int tvBlur = 2131361867;
        public final static int view_draw_line = 2131361898;
        public final static int seekbardraw = 2131361864;
        public final static int tvbordercolor = 2131361865;
        public final static int tvborderno = 2131361866;
        public final static int tvborder = 2131361872;
        public final static int tvblur = 2131361873;
        public final static int tvcorner = 2131361874;
        public final static int seekbarcorner = 2131361871;
        public final static int discard = 2131361842;
        public final static int customview = 2131361807;
        public final static int img = 2131361821;
        public final static int img_share = 2131361823;
        public final static int image = 2131361841;
        public final static int command = 2131361850;
        public final static int tvpreview = 2131361883;
        public final static int editpreview = 2131361884;
        public final static int layout_brightness = 2131361875;
        public final static int layout_color = 2131361885;
        public final static int tvhelp = 2131361876;
        public final static int seekbarbrightness = 2131361879;
        public final static int seekbarhue = 2131361878;
        public final static int seekbarcontrast = 2131361880;
        public final static int seekbarsaturation = 2131361881;
        public final static int text_done = 2131361882;
        /**
         * seekbarbokeshopacity (2131361870) is not an alias of seekbaropacity (2131361890); each
         * has its own value.
         */
        public final static int seekbarbokeshopacity = 2131361870;
        public final static int seekbaropacity = 2131361890;
        public final static int blendview = 2131361809;
        public final static int layout_opacity = 2131361889;
        public final static int layout_styles = 2131361891;
        public final static int save = 2131361843;
        public final static int tvFreeHand = 2131361877;
        public final static int seekbarBrushSize = 2131361816;
        public final static int tvBrush = 2131361817;
        public final static int tv_loading = 2131361808;
        public final static int view_font_styles = 2131361886;
        public final static int tv_done = 2131361904;

        /**
         * The six style ids hold the consecutive values 2131361892 to 2131361897 in the order
         * tv_bold, tv_italic, tv_underline, tv_strike, tv_bold_italic, tv_normal, which is not the
         * order listed here.
         */
        public final static int tv_bold_italic = 2131361896;
        public final static int tv_underline = 2131361894;
        public final static int tv_strike = 2131361895;
        public final static int tv_italic = 2131361893;
        public final static int tv_bold = 2131361892;
        public final static int tv_normal = 2131361897;
        /**
         * seekbarfontsize, tv_font, tv_size, tv_color_option, tv_style and tv_done above take
         * 2131361899 to 2131361904 in that order.
         */
        public final static int seekbarfontsize = 2131361899;
        public final static int tv_size = 2131361901;
        public final static int tv_font = 2131361900;
        public final static int tv_color_option = 2131361902;
        public final static int tv_style = 2131361903;
        /**
         * tv_color and tv_bgcolor take 2131361887 and 2131361888, directly after view_font_styles
         * at 2131361886.
         */
        public final static int tv_color = 2131361887;
        public final static int tv_bgcolor = 2131361888;


        /**
         * The thirteen ambilwarna_* view ids fill 2131361827 to 2131361839 with one value each,
         * listed out of numeric order.
         */
        public static final int ambilwarna_alphaCheckered = 2131361831;
        public static final int ambilwarna_alphaCursor = 2131361834;
        /**
         * IdIds.ambilwarna_cursor (2131361833) and DrawableIds.ambilwarna_cursor (2130837509)
         * share a name but not a value; the group class in front of the name decides which one is
         * read, and the same holds for ambilwarna_target.
         */
        public static final int ambilwarna_cursor = 2131361833;
        public static final int ambilwarna_dialogView = 2131361827;
        public static final int ambilwarna_newColor = 2131361838;
        public static final int ambilwarna_oldColor = 2131361837;
        public static final int ambilwarna_overlay = 2131361832;
        public static final int ambilwarna_state = 2131361836;
        public static final int ambilwarna_target = 2131361835;
        public static final int ambilwarna_viewContainer = 2131361828;
        public static final int ambilwarna_viewHue = 2131361830;
        public static final int ambilwarna_viewSatBri = 2131361829;
        public static final int ambilwarna_pref_widget_box = 2131361839;
    }

    /**
     * Drawable resource ids. Some names also appear in ColorIds with other values, such as
     * common_google_signin_btn_text_dark (2130837602 here, 2131165207 there), so statically
     * importing both groups on demand makes such a name ambiguous wherever it is used.
     */
    public static final class DrawableIds {
        /**
         * The 41 editor_* drawables hold every value from 2130837661 to 2130837701 once each. The
         * numbers follow the alphabetical order of the names, for example editor_bg 2130837661 and
         * editor_bg_fill 2130837662, not the order of these lines.
         */
        public final static int editor_bg = 2130837661;
        public final static int editor_bg_fill = 2130837662;
        public final static int editor_circle_selector = 2130837672;
        public final static int editor_blur_1 = 2130837663;
        public final static int editor_blur_2 = 2130837664;
        public final static int editor_bokesh = 2130837665;
        public final static int editor_btn_slctr = 2130837666;
        public final static int editor_camera_crop_width = 2130837668;
        public final static int editor_camera_crop_height = 2130837667;
        public final static int editor_circlesize = 2130837673;
        public final static int editor_circle_1 = 2130837669;
        public final static int editor_circle_2 = 2130837670;
        public final static int editor_circle_color = 2130837671;
        public final static int editor_colortune = 2130837677;
        public final static int editor_corner = 2130837678;
        public final static int editor_coloreffects = 2130837676;
        public final static int editor_random = 2130837696;
        public final static int editor_color_1 = 2130837674;
        public final static int editor_color_2 = 2130837675;
        public final static int editor_crop_1 = 2130837679;

        public final static int editor_done_1 = 2130837680;
        public final static int editor_feather = 2130837682;
        public final static int editor_ic_delete = 2130837689;
        public final static int editor_gallery_border = 2130837687;
        public final static int editor_indicator_autocrop = 2130837690;
        public final static int editor_draw = 2130837681;
        public final static int editor_fontsize = 2130837684;
        public final static int editor_font = 2130837683;
        public final static int editor_fontstyles = 2130837685;
        public final static int editor_hue = 2130837688;
        public final static int editor_lighten = 2130837691;

        public final static int editor_undo = 2130837701;
        public final static int editor_overlay = 2130837693;
        public final static int editor_orientation = 2130837692;

        public final static int editor_progress = 2130837694;
        public final static int editor_progress_fill = 2130837695;
        public final static int editor_text = 2130837699;
        public final static int editor_thumb = 2130837700;
        public final static int editor_share = 2130837698;
        public final static int editor_reset = 2130837697;
        public final static int editor_freehand = 2130837686;
        public final static int loader = 2130837746;

        public final static int b1 = 2130837532;
        public final static int b2 = 2130837533;
        public final static int b3 = 2130837534;
        public final static int b4 = 2130837535;

        public final static int b5 = 2130837536;
        public final static int b6 = 2130837537;
        public final static int b7 = 2130837538;
        public final static int b8 = 2130837539;

        public final static int setas = 2130837802;
        public final static int border_new = 2130837559;
        public final static int ic_launcher = 2130837736;


        /**
         * The seven ambilwarna_* drawables take 2130837505 to 2130837511 in the order listed.
         */
        public static final int ambilwarna_alphacheckered = 2130837505;
        public static final int ambilwarna_alphacheckered_tiled = 2130837506;
        public static final int ambilwarna_arrow_down = 2130837507;
        public static final int ambilwarna_arrow_right = 2130837508;
        public static final int ambilwarna_cursor = 2130837509;
        public static final int ambilwarna_hue = 2130837510;
        public static final int ambilwarna_target = 2130837511;

        /**
         * From common_full_open_on_phone to the last plus_signin entry the values rise by one per
         * line, from 2130837591 to 2130837632, 42 names for 42 numbers.
         */
        public static final int common_full_open_on_phone = 2130837591;
        public static final int common_google_signin_btn_icon_dark = 2130837592;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837593;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837594;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837595;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837596;
        public static final int common_google_signin_btn_icon_light = 2130837597;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837598;
        public static final int common_google_signin_btn_icon_light_focused = 2130837599;
        public static final int common_google_signin_btn_icon_light_normal = 2130837600;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837601;
        public static final int common_google_signin_btn_text_dark = 2130837602;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837603;
        public static final int common_google_signin_btn_text_dark_focused = 2130837604;
        public static final int common_google_signin_btn_text_dark_normal = 2130837605;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837606;
        public static final int common_google_signin_btn_text_light = 2130837607;
        public static final int common_google_signin_btn_text_light_disabled = 2130837608;
        public static final int common_google_signin_btn_text_light_focused = 2130837609;
        public static final int common_google_signin_btn_text_light_normal = 2130837610;
        public static final int common_google_signin_btn_text_light_pressed = 2130837611;
        public static final int common_ic_googleplayservices = 2130837612;
        /**
         * Each plus_signin base (icon or text, dark or light) comes with disabled, focused, normal
         * and pressed forms, 20 names in all, mirroring the 20 google_signin names above.
         */
        public static final int common_plus_signin_btn_icon_dark    = 2130837613;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837614;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837615;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837616;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837617;
        public static final int common_plus_signin_btn_icon_light = 2130837618;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837619;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837620;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837621;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837622;
        public static final int common_plus_signin_btn_text_dark    = 2130837623;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837624;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837625;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837626;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837627;
        public static final int common_plus_signin_btn_text_light   = 2130837628;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837629;
        public static final int common_plus_signin_btn_text_light_focused = 2130837630;
        public static final int common_plus_signin_btn_text_light_normal = 2130837631;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837632;
    }

    /**
     * Dimension resource ids; the nine entries take each value from 2131099648 to 2131099656 once,
     * and the four ambilwarna_* ones hold the lowest four.
     */
    public static final class DimenIds {
        public final static int width = 2131099656;
        public final static int height = 2131099654;
        public final static int selected_image_item_padding = 2131099655;
        /**
         * circle_height (2131099652) is one below circle_width (2131099653), while width and
         * height above run the other way, 2131099656 against 2131099654.
         */
        public final static int circle_height = 2131099652;
        public final static int circle_width = 2131099653;

        public static final int ambilwarna_hueWidth = 2131099650;
        public static final int ambilwarna_spacer = 2131099651;
        public static final int ambilwarna_hsvWidth = 2131099649;
        public static final int ambilwarna_hsvHeight = 2131099648;
    }

    /**
     * Colour resource ids. The six app colours hold 2131165201 to 2131165206. Each sign-in text
     * set has a base entry numbered after them (2131165207 to 2131165210) and four state variants
     * numbered before them (2131165185 to 2131165200), so the 26 names fill 2131165185 to
     * 2131165210 once each.
     */
    public static final class ColorIds {
        public final static int folder_bg = 2131165201;
        public final static int folder_selector = 2131165202;
        public final static int image_bg = 2131165203;
        public final static int normal_color = 2131165204;
        public final static int selected_color = 2131165205;
        public final static int txt_clr = 2131165206;
        /**
         * A base name such as common_google_signin_btn_text_dark is not one of its own _default,
         * _disabled, _focused or _pressed entries; it has a value of its own, 2131165207.
         */
        public static final int common_google_signin_btn_text_dark = 2131165207;
        public static final int common_google_signin_btn_text_dark_default = 2131165185;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165186;
        public static final int common_google_signin_btn_text_dark_focused = 2131165187;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165188;
        public static final int common_google_signin_btn_text_light = 2131165208;
        public static final int common_google_signin_btn_text_light_default = 2131165189;
        public static final int common_google_signin_btn_text_light_disabled = 2131165190;
        public static final int common_google_signin_btn_text_light_focused = 2131165191;
        public static final int common_google_signin_btn_text_light_pressed = 2131165192;
        public static final int common_plus_signin_btn_text_dark    = 2131165209;
        public static final int common_plus_signin_btn_text_dark_default = 2131165193;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131165194;
        public static final int common_plus_signin_btn_text_dark_focused = 2131165195;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131165196;
        public static final int common_plus_signin_btn_text_light   = 2131165210;
        public static final int common_plus_signin_btn_text_light_default = 2131165197;
        public static final int common_plus_signin_btn_text_light_disabled = 2131165198;
        public static final int common_plus_signin_btn_text_light_focused = 2131165199;
        public static final int common_plus_signin_btn_text_light_pressed = 2131165200;
    }
}
