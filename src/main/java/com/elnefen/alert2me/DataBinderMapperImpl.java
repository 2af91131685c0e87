/*
 * Turns a layout resource id and an inflated root view into the generated binding object for that
 * layout, and translates between layout tags, layout ids and binding variable ids. getDataBinder
 * maps the resource id to a small internal id through layoutIds and rejects a view with no tag. It
 * then picks one of three lookup methods from (internalId - 1) / 50. Inside that method, a switch
 * on the internal id checks that the view's tag names the same layout and constructs the binding,
 * throwing if the tag belongs to another layout. getLayoutId and convertBrIdToString read two
 * static tables held in nested classes. Every table is static and filled in a static initializer,
 * and the class declares no instance fields, so instances share all lookup state.
 */
package com.elnefen.alert2me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.FrameBinding;
import app.databinding.PriviNiaBinding;
import app.databinding.ImageListBinding;
import app.databinding.ListPageBinding;
import app.databinding.SearchInputBindingImpl;
import app.databinding.NotificationItemBinding;
import app.databinding.FragmentAddReportBinding;
import app.databinding.ReportTypeItemBinding;
import app.databinding.TextPairBinding;
import app.databinding.ExpandableFilterBinding;
import app.databinding.ActionBarListBinding;
import app.databinding.ItemIconTextBinding;
import app.databinding.ButtonGroupBinding;
import app.databinding.ProgressOverlayBinding;
import app.databinding.AlertLocationBinding;
import app.databinding.FormScrollBinding;
import app.databinding.VideoProgressBinding2;
import app.databinding.CardTextBinding;
import app.databinding.WebViewSettingsBinding;
import app.databinding.PhotoGridBinding;
import app.databinding.ReportFormBinding;
import app.databinding.TwoLineItemBinding;
import app.databinding.CardItemBinding;
import app.databinding.TakePhotoBinding;
import app.databinding.SubmitBarBinding;
import databinding.LoginCountrySpinnerBinding;
import databinding.AddTextDialogBinding;
import databinding.HelpBinding;
import databinding.SubmitInfoBinding;
import databinding.MoreDetailBinding;
import databinding.BottomSheetLanguageBinding;
import app.databinding.LoadMoreListBinding;
import app.databinding.PieChartCardBinding;
import app.databinding.RecyclerItemBinding;
import app.databinding.ToolbarListBinding;
import app.databinding.AlertFormBinding;
import app.databinding.RadioRowBinding;
import app.databinding.PairBinding;
import app.databinding.RefreshListBinding2;
import app.databinding.VideoPlayerBinding;
import app.databinding.RadioItemBinding;
import app.databinding.SwitchRowBindingImpl;
import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.TabsBindingImpl;
import app.databinding.FileItemBindingImpl;
import databinding.LegendsBinding;
import databinding.WidgetSettingsBinding;
import databinding.ReportCategoriesBinding;
import databinding.UploadProgressBinding;
import databinding.LoginBinding;
import databinding.ItemAutoCompleteBinding;
import databinding.ReportDetailMediaBinding;
import databinding.EventListRowBinding;
import databinding.MobileWatchZoneBinding;
import databinding.ItemColorPickerBinding;
import databinding.ReportsBinding;
import app.databinding.ActionBarListBinding2;
import app.databinding.RecyclerLayoutBinding;
import app.databinding.CardProfileBinding;
import app.databinding.ImageRowBinding;
import app.databinding.TabPagerBinding;
import app.databinding.FrameBinding2;
import app.databinding.ListLayoutBinding;
import app.databinding.ActionBarLayoutBinding;
import app.databinding.CollapsibleCardBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ClickableCardBinding;
import app.databinding.ExpandableHeaderBinding;
import app.databinding.SeekBarPanelBinding;
import app.databinding.ListRowBinding;
import app.databinding.EditTitleBinding;
import app.databinding.ListItemBinding;
import app.databinding.AlertCardBinding;
import app.databinding.SimpleRowBinding;
import app.databinding.ActionBarFormBindingImpl;
import app.databinding.RegionSearchBindingImpl;
import app.databinding.TimeAgoItemBindingImpl;
import app.databinding.ActionButtonsBindingImpl;
import app.databinding.ContentActionBarBindingImpl;
import app.databinding.ButtonEditTextBindingImpl;
import app.databinding.RegionPickerBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.ThumbnailGridBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.PriviNiaActionBarBinding;
import app.databinding.PriviNiaFormBinding;
import app.databinding.TextPairBinding2;
import app.databinding.ImageButtonBarBinding;
import app.databinding.ViewPagerLayoutBinding;
import app.databinding.AddPriviNiaBindingImpl;
import app.databinding.EditLocationBinding;
import app.databinding.TitleTextBinding;
import app.databinding.PriviNiaSearchBinding;
import databinding.FragmentContainerBinding;
import databinding.EditStaticZoneNameBinding;
import databinding.ReportDetailBinding;
import databinding.EventSectionNearbyBinding;
import databinding.CustomDialogBinding;
import app.databinding.MainContentBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.ButtonTextsBinding;
import app.databinding.ImageTextsBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.ActionsBinding;
import databinding.EditWatchZoneBinding;
import databinding.ReportTypeBinding;
import databinding.EventSectionWidgetBinding;
import app.databinding.FormItemBinding;
import app.databinding.ScrollContentBinding;
import app.databinding.ProfileCardBinding;
import app.databinding.EventListBinding;
import app.databinding.CardTextBinding2;
import app.databinding.LinearTextBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.ReviewsFragmentBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.HeaderBindingImpl;
import app.databinding.SettingsItemBindingImpl;
import app.databinding.ScreenBindingImpl;
import app.databinding.ListFooterBinding;
import app.databinding.SearchToolbarBinding;
import app.databinding.HeaderInfoBinding;
import app.databinding.SettingsContentBinding;

/**
 * Maps this module's layout resource ids to their binding classes. Each layout gets an internal id
 * from 1 to 122. Those ids key the layoutIds table and the case labels of three lookup methods,
 * each covering 50 ids. Layouts from other modules are left to the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold. getDataBinder treats a result of 0 as "not a layout of this module", so no layout
   * may be given the id 0. Routing divides id - 1 by 50, so ids 1 to 50 go to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYADDREPORT = 1;
  private static final int LAYOUT_ACTIVITYADDSTATICZONE = 2;
  private static final int LAYOUT_ACTIVITYCLUSTEREVENTLIST = 3;
  private static final int LAYOUT_ACTIVITYEDITPHONE = 4;
  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 5;
  private static final int LAYOUT_ACTIVITYEVENTFILTER = 6;
  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINERLAYOUT = 7;
  private static final int LAYOUT_ACTIVITYHOME = 8;
  private static final int LAYOUT_ACTIVITYMAIN = 9;
  private static final int LAYOUT_ACTIVITYNOLOCATIONSERVICES = 10;
  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 11;
  private static final int LAYOUT_ACTIVITYPROFILE = 12;
  private static final int LAYOUT_ACTIVITYSIGNIN = 13;
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 14;
  private static final int LAYOUT_ACTIVITYSURVEYWEBVIEW = 15;
  private static final int LAYOUT_ACTIVITYTAKEPHOTO = 16;
  private static final int LAYOUT_ADDTEXTDIALOG = 17;
  private static final int LAYOUT_BOTTOMSHEETLANGUAGE = 18;
  private static final int LAYOUT_BOTTOMSHEETSETTING = 19;
  private static final int LAYOUT_BOTTOMSHEETALERTLISTACTION = 20;
  private static final int LAYOUT_CUSTOMNOTIFICATIONTYPE = 21;
  private static final int LAYOUT_DIALOGUPLOADPROGRESS = 22;
  private static final int LAYOUT_EVENTLISTROWTEMPLATE = 23;
  private static final int LAYOUT_FRAGMENTABOUTUS = 24;
  private static final int LAYOUT_FRAGMENTCOMMUNITY = 25;
  private static final int LAYOUT_FRAGMENTCUSTOMFILTER = 26;
  private static final int LAYOUT_FRAGMENTDEFAULTFILTER = 27;
  private static final int LAYOUT_FRAGMENTDEVELOPOPTIONS = 28;
  private static final int LAYOUT_FRAGMENTEDITPASSWORD = 29;
  private static final int LAYOUT_FRAGMENTEDITPHONE = 30;
  private static final int LAYOUT_FRAGMENTEDITPROFILEFIELD = 31;
  private static final int LAYOUT_FRAGMENTEDITSTATICZONELOCATION = 32;
  private static final int LAYOUT_FRAGMENTEDITSTATICZONENAME = 33;
  private static final int LAYOUT_FRAGMENTEDITSTATICZONENOTIFICATION = 34;
  private static final int LAYOUT_FRAGMENTEDITWATCHZONE = 35;
  private static final int LAYOUT_FRAGMENTEVENT = 36;
  private static final int LAYOUT_FRAGMENTEVENTCOMMENTTAB = 37;
  private static final int LAYOUT_FRAGMENTEVENTDETAILTAB = 38;
  private static final int LAYOUT_FRAGMENTEVENTLIST = 39;
  private static final int LAYOUT_FRAGMENTEVENTMAP = 40;
  private static final int LAYOUT_FRAGMENTEVENTREPORTTAB = 41;
  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 42;
  private static final int LAYOUT_FRAGMENTHELP = 43;
  private static final int LAYOUT_FRAGMENTHIGHLIGHT = 44;
  private static final int LAYOUT_FRAGMENTICONSTYLE = 45;
  private static final int LAYOUT_FRAGMENTINBOX = 46;
  private static final int LAYOUT_FRAGMENTINBOXDETAIL = 47;
  private static final int LAYOUT_FRAGMENTLEGENDS = 48;
  private static final int LAYOUT_FRAGMENTLOGIN = 49;
  /**
   * Id 50 is the highest id whose block is 0, because (50 - 1) / 50 = 49 / 50 = 0 in integer
   * division. A layout moved to this id must have its case in internalGetViewDataBinding0, not in
   * the next method.
   */
  private static final int LAYOUT_FRAGMENTMOBILEWATCHZONE = 50;
  /**
   * Id 51 opens block 1, since (51 - 1) / 50 = 1. Its case lives in internalGetViewDataBinding1. A
   * constant's value, not where it is declared, decides which method must hold its case.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 51;
  private static final int LAYOUT_FRAGMENTPHOTOEDITOR = 52;
  private static final int LAYOUT_FRAGMENTPICTUREPREVIEW = 53;
  private static final int LAYOUT_FRAGMENTPROFILE = 54;
  private static final int LAYOUT_FRAGMENTPROVINCE = 55;
  private static final int LAYOUT_FRAGMENTREGION = 56;
  private static final int LAYOUT_FRAGMENTREGISTER = 57;
  private static final int LAYOUT_FRAGMENTREGISTEREMAIL = 58;
  private static final int LAYOUT_FRAGMENTREPORTDETAIL = 59;
  private static final int LAYOUT_FRAGMENTREPORTRETRYFAILEDMEDIA = 60;
  private static final int LAYOUT_FRAGMENTREPORTTYPE = 61;
  private static final int LAYOUT_FRAGMENTREVIEWREPORT = 62;
  private static final int LAYOUT_FRAGMENTSEARCH = 63;
  private static final int LAYOUT_FRAGMENTSEARCHTIMEZONE = 64;
  private static final int LAYOUT_FRAGMENTSELECTSOUND = 65;
  private static final int LAYOUT_FRAGMENTSENDFEEDBACK = 66;
  private static final int LAYOUT_FRAGMENTSETTINGS = 67;
  private static final int LAYOUT_FRAGMENTSTATICWATCHZONE = 68;
  private static final int LAYOUT_FRAGMENTSUBMITINFO = 69;
  private static final int LAYOUT_FRAGMENTSUMMARY = 70;
  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 71;
  private static final int LAYOUT_FRAGMENTVIDEOPREVIEW = 72;
  private static final int LAYOUT_FRAGMENTWATCHZONELIST = 73;
  private static final int LAYOUT_FRAGMENTWIDGETSETTINGS = 74;
  private static final int LAYOUT_ITEMAUTOCOMPLETE = 75;
  private static final int LAYOUT_ITEMCOLORPICKER = 76;
  private static final int LAYOUT_ITEMCOMMENT = 77;
  private static final int LAYOUT_ITEMDEFAULTFILTER = 78;
  private static final int LAYOUT_ITEMEVENT = 79;
  private static final int LAYOUT_ITEMEVENTAUDIO = 80;
  private static final int LAYOUT_ITEMEVENTDATE = 81;
  private static final int LAYOUT_ITEMEVENTMEDIA = 82;
  private static final int LAYOUT_ITEMEVENTSECTIONBLOCK = 83;
  private static final int LAYOUT_ITEMEVENTSECTIONINLINE = 84;
  private static final int LAYOUT_ITEMEVENTSECTIONNEARBYNOTIFICATION = 85;
  private static final int LAYOUT_ITEMEVENTSECTIONTITLE = 86;
  private static final int LAYOUT_ITEMEVENTSECTIONWIDGET = 87;
  private static final int LAYOUT_ITEMEVENTTIMELINE = 88;
  private static final int LAYOUT_ITEMEVENTWIDGET = 89;
  private static final int LAYOUT_ITEMEVENTWIDGETDETAILS = 90;
  private static final int LAYOUT_ITEMICONSTYLE = 91;
  private static final int LAYOUT_ITEMIMAGEVIEWPAGER = 92;
  private static final int LAYOUT_ITEMINBOX = 93;
  private static final int LAYOUT_ITEMLOGINCOUNTRYSPINNER = 94;
  private static final int LAYOUT_ITEMMOREDETAIL = 95;
  private static final int LAYOUT_ITEMNOTIFICATION = 96;
  private static final int LAYOUT_ITEMNOTIFICATIONSOUND = 97;
  private static final int LAYOUT_ITEMREFRESHTIME = 98;
  private static final int LAYOUT_ITEMREGISTERCOUNTRY = 99;
  /**
   * Id 100 is still in block 1, because (100 - 1) / 50 = 99 / 50 = 1. The case for
   * item_report_categories is therefore the last one in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMREPORTCATEGORIES = 100;
  /**
   * Id 101 gives (101 - 1) / 50 = 2, so it and every id up to 150 are resolved by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMREPORTDETAILMEDIA = 101;
  private static final int LAYOUT_ITEMREPORTS = 102;
  private static final int LAYOUT_ITEMSEARCH = 103;
  private static final int LAYOUT_ITEMSTATICWATCHZONE = 104;
  private static final int LAYOUT_ITEMTIMEZONE = 105;
  private static final int LAYOUT_ITEMWHEELLAYOUT = 106;
  private static final int LAYOUT_LAYOUTACTIONBAR = 107;
  private static final int LAYOUT_LAYOUTBOTTOMSHEETUPLOADAVATAR = 108;
  private static final int LAYOUT_LAYOUTCAMERACONTROLS = 109;
  private static final int LAYOUT_LAYOUTCONFIRMLOCATIONDIALOG = 110;
  private static final int LAYOUT_LAYOUTCUSTOMDIALOG = 111;
  private static final int LAYOUT_LAYOUTCUSTOMEVENTNOTIFICATION = 112;
  private static final int LAYOUT_LAYOUTEDITTEXT = 113;
  private static final int LAYOUT_LAYOUTEVENTDETAIL = 114;
  private static final int LAYOUT_LAYOUTLOCATIONPERMISSION = 115;
  private static final int LAYOUT_LAYOUTMAPBOTTOMSHEET = 116;
  private static final int LAYOUT_LAYOUTMEDIAPREVIEWBOTTOMSHEET = 117;
  private static final int LAYOUT_LAYOUTPERMISSIONWARNINGDIALOG = 118;
  private static final int LAYOUT_LAYOUTREPORTTAG = 119;
  private static final int LAYOUT_FRAGMENTADDREPORT = 120;
  private static final int LAYOUT_REPORTTYPEITEM = 121;
  /**
   * The ids from here on do not continue in a run. Constants 123, 124, 141 and 147 follow. Routing
   * depends only on the quotient (id - 1) / 50, so unused values between them cost nothing, and
   * each of them still yields 2.
   */
  private static final int LAYOUT_TWOTEXT2 = 122;

  /**
   * Value 123 lies past the 1 to 122 range yet still routes to block 2: (123 - 1) / 50 = 122 / 50
   * = 2. Its case sits in internalGetViewDataBinding2 for that reason.
   */
  private static final int LAYOUT_LISTITEMPLACEEVENT = 123;

  /**
   * Value 124 routes like 123: 123 / 50 = 2, so its case must also stay in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTADDSTATICZONEADDRESS = 124;

  /**
   * Value 141 gives 140 / 50 = 2. No constant holds 125 to 140, and the switches tolerate that gap
   * because a case label only needs to match the value stored in layoutIds.
   */
  private static final int LAYOUT_PROGRESSDIALOG = 141;

  /**
   * Value 147 is the largest internal id in use. 146 / 50 = 2, so it lands in the third block like
   * the other ids above 100. This leaves 148 to 150 as the last values that block can take.
   */
  private static final int LAYOUT_MAINMENU = 147;

  // Maps layout resource ids to the internal ids used by the switches below
  private static final SparseIntArray layoutIds = new SparseIntArray(122);

  static {
    // Each put keys on the Android resource id from R.layout and stores the internal id.
    // getDataBinder reads the table in that direction only. A layout missing here is never bound
    // by this mapper, even if a case for its constant exists below. Putting the same R.layout key
    // twice keeps only the later internal id.
    layoutIds.put(R.layout.activity_add_report, LAYOUT_ACTIVITYADDREPORT);
    layoutIds.put(R.layout.activity_add_static_zone, LAYOUT_ACTIVITYADDSTATICZONE);
    layoutIds.put(R.layout.activity_cluster_event_list, LAYOUT_ACTIVITYCLUSTEREVENTLIST);
    layoutIds.put(R.layout.activity_edit_phone, LAYOUT_ACTIVITYEDITPHONE);
    layoutIds.put(R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
    layoutIds.put(R.layout.activity_event_filter, LAYOUT_ACTIVITYEVENTFILTER);
    layoutIds.put(R.layout.activity_fragment_container_layout, LAYOUT_ACTIVITYFRAGMENTCONTAINERLAYOUT);
    layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_no_location_services, LAYOUT_ACTIVITYNOLOCATIONSERVICES);
    layoutIds.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    layoutIds.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    layoutIds.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    layoutIds.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    layoutIds.put(R.layout.activity_survey_web_view, LAYOUT_ACTIVITYSURVEYWEBVIEW);
    layoutIds.put(R.layout.activity_take_photo, LAYOUT_ACTIVITYTAKEPHOTO);
    layoutIds.put(R.layout.add_text_dialog, LAYOUT_ADDTEXTDIALOG);
    layoutIds.put(R.layout.bottom_sheet_language, LAYOUT_BOTTOMSHEETLANGUAGE);
    layoutIds.put(R.layout.bottom_sheet_setting, LAYOUT_BOTTOMSHEETSETTING);
    layoutIds.put(R.layout.bottomsheet_alert_list_action, LAYOUT_BOTTOMSHEETALERTLISTACTION);
    layoutIds.put(R.layout.custom_notification_type, LAYOUT_CUSTOMNOTIFICATIONTYPE);
    layoutIds.put(R.layout.dialog_upload_progress, LAYOUT_DIALOGUPLOADPROGRESS);
    layoutIds.put(R.layout.event_list_row_template, LAYOUT_EVENTLISTROWTEMPLATE);
    layoutIds.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    layoutIds.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    layoutIds.put(R.layout.fragment_custom_filter, LAYOUT_FRAGMENTCUSTOMFILTER);
    layoutIds.put(R.layout.fragment_default_filter, LAYOUT_FRAGMENTDEFAULTFILTER);
    layoutIds.put(R.layout.fragment_develop_options, LAYOUT_FRAGMENTDEVELOPOPTIONS);
    layoutIds.put(R.layout.fragment_edit_password, LAYOUT_FRAGMENTEDITPASSWORD);
    layoutIds.put(R.layout.fragment_edit_phone, LAYOUT_FRAGMENTEDITPHONE);
    layoutIds.put(R.layout.fragment_edit_profile_field, LAYOUT_FRAGMENTEDITPROFILEFIELD);
    layoutIds.put(R.layout.fragment_edit_static_zone_location, LAYOUT_FRAGMENTEDITSTATICZONELOCATION);
    layoutIds.put(R.layout.fragment_edit_static_zone_name, LAYOUT_FRAGMENTEDITSTATICZONENAME);
    layoutIds.put(R.layout.fragment_edit_static_zone_notification, LAYOUT_FRAGMENTEDITSTATICZONENOTIFICATION);
    layoutIds.put(R.layout.fragment_edit_watch_zone, LAYOUT_FRAGMENTEDITWATCHZONE);
    layoutIds.put(R.layout.fragment_event, LAYOUT_FRAGMENTEVENT);
    layoutIds.put(R.layout.fragment_event_comment_tab, LAYOUT_FRAGMENTEVENTCOMMENTTAB);
    layoutIds.put(R.layout.fragment_event_detail_tab, LAYOUT_FRAGMENTEVENTDETAILTAB);
    layoutIds.put(R.layout.fragment_event_list, LAYOUT_FRAGMENTEVENTLIST);
    layoutIds.put(R.layout.fragment_event_map, LAYOUT_FRAGMENTEVENTMAP);
    layoutIds.put(R.layout.fragment_event_report_tab, LAYOUT_FRAGMENTEVENTREPORTTAB);
    layoutIds.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    layoutIds.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    layoutIds.put(R.layout.fragment_highlight, LAYOUT_FRAGMENTHIGHLIGHT);
    layoutIds.put(R.layout.fragment_icon_style, LAYOUT_FRAGMENTICONSTYLE);
    layoutIds.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    layoutIds.put(R.layout.fragment_inbox_detail, LAYOUT_FRAGMENTINBOXDETAIL);
    layoutIds.put(R.layout.fragment_legends, LAYOUT_FRAGMENTLEGENDS);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_mobile_watch_zone, LAYOUT_FRAGMENTMOBILEWATCHZONE);
    layoutIds.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    layoutIds.put(R.layout.fragment_photo_editor, LAYOUT_FRAGMENTPHOTOEDITOR);
    layoutIds.put(R.layout.fragment_picture_preview, LAYOUT_FRAGMENTPICTUREPREVIEW);
    layoutIds.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    layoutIds.put(R.layout.fragment_province, LAYOUT_FRAGMENTPROVINCE);
    layoutIds.put(R.layout.fragment_region, LAYOUT_FRAGMENTREGION);
    layoutIds.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    layoutIds.put(R.layout.fragment_register_email, LAYOUT_FRAGMENTREGISTEREMAIL);
    layoutIds.put(R.layout.fragment_report_detail, LAYOUT_FRAGMENTREPORTDETAIL);
    layoutIds.put(R.layout.fragment_report_retry_falied_media, LAYOUT_FRAGMENTREPORTRETRYFAILEDMEDIA);
    layoutIds.put(R.layout.fragment_report_type, LAYOUT_FRAGMENTREPORTTYPE);
    layoutIds.put(R.layout.fragment_review_report, LAYOUT_FRAGMENTREVIEWREPORT);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_search_time_zone, LAYOUT_FRAGMENTSEARCHTIMEZONE);
    layoutIds.put(R.layout.fragment_select_sound, LAYOUT_FRAGMENTSELECTSOUND);
    layoutIds.put(R.layout.fragment_send_feedback, LAYOUT_FRAGMENTSENDFEEDBACK);
    // This put and the next are listed out of id order, between fragment_send_feedback and
    // fragment_settings. SparseIntArray keeps its keys sorted whatever the insertion order, so
    // position in this block has no effect on lookups.
    layoutIds.put(R.layout.fragment_add_static_zone_address, LAYOUT_FRAGMENTADDSTATICZONEADDRESS);
    // progress_dialog receives internal id 141. getDataBinder therefore computes (141 - 1) / 50 =
    // 2 and sends the view to internalGetViewDataBinding2, whose case for this constant builds the
    // binding.
    layoutIds.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIds.put(R.layout.fragment_static_watch_zone, LAYOUT_FRAGMENTSTATICWATCHZONE);
    layoutIds.put(R.layout.fragment_submit_info, LAYOUT_FRAGMENTSUBMITINFO);
    layoutIds.put(R.layout.fragment_summary, LAYOUT_FRAGMENTSUMMARY);
    layoutIds.put(R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    layoutIds.put(R.layout.fragment_video_preview, LAYOUT_FRAGMENTVIDEOPREVIEW);
    // The constant's name and the layout's name differ here. The pairing is made by this put and
    // by the case in internalGetViewDataBinding1. That case checks the tag
    // "layout/fragment_privinia_list_0", so the two must be edited together.
    layoutIds.put(R.layout.fragment_privinia_list, LAYOUT_FRAGMENTWATCHZONELIST);
    layoutIds.put(R.layout.fragment_widget_settings, LAYOUT_FRAGMENTWIDGETSETTINGS);
    layoutIds.put(R.layout.item_auto_complete, LAYOUT_ITEMAUTOCOMPLETE);
    layoutIds.put(R.layout.item_color_picker, LAYOUT_ITEMCOLORPICKER);
    layoutIds.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    layoutIds.put(R.layout.item_default_filter, LAYOUT_ITEMDEFAULTFILTER);
    layoutIds.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    layoutIds.put(R.layout.item_event_audio, LAYOUT_ITEMEVENTAUDIO);
    layoutIds.put(R.layout.item_event_date, LAYOUT_ITEMEVENTDATE);
    layoutIds.put(R.layout.item_event_media, LAYOUT_ITEMEVENTMEDIA);
    layoutIds.put(R.layout.item_event_section_block, LAYOUT_ITEMEVENTSECTIONBLOCK);
    layoutIds.put(R.layout.item_event_section_inline, LAYOUT_ITEMEVENTSECTIONINLINE);
    layoutIds.put(R.layout.item_event_section_nearby_notification, LAYOUT_ITEMEVENTSECTIONNEARBYNOTIFICATION);
    layoutIds.put(R.layout.item_event_section_title, LAYOUT_ITEMEVENTSECTIONTITLE);
    layoutIds.put(R.layout.item_event_section_widget, LAYOUT_ITEMEVENTSECTIONWIDGET);
    layoutIds.put(R.layout.item_event_timeline, LAYOUT_ITEMEVENTTIMELINE);
    layoutIds.put(R.layout.item_event_widget, LAYOUT_ITEMEVENTWIDGET);
    layoutIds.put(R.layout.item_event_widget_details, LAYOUT_ITEMEVENTWIDGETDETAILS);
    layoutIds.put(R.layout.item_icon_style, LAYOUT_ITEMICONSTYLE);
    layoutIds.put(R.layout.item_image_viewpager, LAYOUT_ITEMIMAGEVIEWPAGER);
    layoutIds.put(R.layout.item_inbox, LAYOUT_ITEMINBOX);
    layoutIds.put(R.layout.item_login_country_spinner, LAYOUT_ITEMLOGINCOUNTRYSPINNER);
    layoutIds.put(R.layout.item_more_detail, LAYOUT_ITEMMOREDETAIL);
    layoutIds.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    layoutIds.put(R.layout.item_notification_sound, LAYOUT_ITEMNOTIFICATIONSOUND);
    layoutIds.put(R.layout.item_refresh_time, LAYOUT_ITEMREFRESHTIME);
    layoutIds.put(R.layout.item_register_country, LAYOUT_ITEMREGISTERCOUNTRY);
    layoutIds.put(R.layout.item_report_categories, LAYOUT_ITEMREPORTCATEGORIES);
    layoutIds.put(R.layout.item_report_detail_media, LAYOUT_ITEMREPORTDETAILMEDIA);
    layoutIds.put(R.layout.item_reports, LAYOUT_ITEMREPORTS);
    layoutIds.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    layoutIds.put(R.layout.item_static_watch_zone, LAYOUT_ITEMSTATICWATCHZONE);
    layoutIds.put(R.layout.item_timezone, LAYOUT_ITEMTIMEZONE);
    layoutIds.put(R.layout.item_wheel_layout, LAYOUT_ITEMWHEELLAYOUT);
    layoutIds.put(R.layout.layout_action_bar, LAYOUT_LAYOUTACTIONBAR);
    layoutIds.put(R.layout.layout_bottom_sheet_upload_avatar, LAYOUT_LAYOUTBOTTOMSHEETUPLOADAVATAR);
    layoutIds.put(R.layout.layout_camera_controls, LAYOUT_LAYOUTCAMERACONTROLS);
    layoutIds.put(R.layout.layout_confirm_location_dialog, LAYOUT_LAYOUTCONFIRMLOCATIONDIALOG);
    layoutIds.put(R.layout.layout_custom_dialog, LAYOUT_LAYOUTCUSTOMDIALOG);
    layoutIds.put(R.layout.layout_custom_event_notification, LAYOUT_LAYOUTCUSTOMEVENTNOTIFICATION);
    layoutIds.put(R.layout.layout_edit_text, LAYOUT_LAYOUTEDITTEXT);
    layoutIds.put(R.layout.layout_event_detail, LAYOUT_LAYOUTEVENTDETAIL);
    layoutIds.put(R.layout.layout_location_permission, LAYOUT_LAYOUTLOCATIONPERMISSION);
    layoutIds.put(R.layout.layout_map_bottomsheet, LAYOUT_LAYOUTMAPBOTTOMSHEET);
    layoutIds.put(R.layout.layout_media_preview_bottomsheet, LAYOUT_LAYOUTMEDIAPREVIEWBOTTOMSHEET);
    layoutIds.put(R.layout.layout_permission_warning_dialog, LAYOUT_LAYOUTPERMISSIONWARNINGDIALOG);
    layoutIds.put(R.layout.layout_report_tag, LAYOUT_LAYOUTREPORTTAG);
    // fragment_add_report is registered after the layout_ entries with internal id 120. Ids only
    // need to be unique and routed to the right method, not alphabetical.
    layoutIds.put(R.layout.fragment_add_report, LAYOUT_FRAGMENTADDREPORT);
    layoutIds.put(R.layout.report_type_item, LAYOUT_REPORTTYPEITEM);
    layoutIds.put(R.layout.two_text2, LAYOUT_TWOTEXT2);
    // list_item_place_event gets 123 and main_menu gets 147. Both are resolved by the third lookup
    // method, because their (id - 1) / 50 is 2.
    layoutIds.put(R.layout.list_item_place_event, LAYOUT_LISTITEMPLACEEVENT);
    // With these entries the table holds 126 pairs, more than the 122 given as the
    // SparseIntArray's initial capacity. SparseIntArray grows its arrays when more keys are put,
    // so the capacity only affects early allocation.
    layoutIds.put(R.layout.main_menu, LAYOUT_MAINMENU);
  }

  /**
   * Resolves internal ids 1 to 50, the ids for which (id - 1) / 50 is 0. Each case compares the
   * root view's tag with the one tag string expected for that layout. On a match it constructs the
   * binding from the component and view; on a mismatch it throws. An id with no case falls out of
   * the switch and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch matches the internal id from layoutIds, not the R.layout value. Android resource
    // ids are large numbers that could not serve as these case labels.
    switch(internalId) {
      // Trace for activity_add_report: layoutIds gives 1, (1 - 1) / 50 = 0 selects this method,
      // and this case requires a tag equal to the literal below. The literal is the receiver of
      // equals, so a tag that is not a String, or is a different string, skips the return and
      // reaches the throw.
      case  LAYOUT_ACTIVITYADDREPORT: {
        if ("layout/activity_add_report_0".equals(tag)) {
          // The class built for a layout is fixed by this line, and its name need not follow the
          // layout's name: activity_add_report yields FrameBinding. Callers that cast the result
          // depend on this exact class, so changing it changes their type.
          return new FrameBinding(component, view);
        }
        // A tag for another layout reaches this throw. This happens when the layout id passed to
        // getDataBinder does not match the layout the view was actually inflated from. The message
        // carries both the expected layout name and the tag received, for diagnosis.
        throw new IllegalArgumentException("The tag for activity_add_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSTATICZONE: {
        if ("layout/activity_add_static_zone_0".equals(tag)) {
          return new PriviNiaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_static_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUSTEREVENTLIST: {
        if ("layout/activity_cluster_event_list_0".equals(tag)) {
          return new ImageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cluster_event_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPHONE: {
        if ("layout/activity_edit_phone_0".equals(tag)) {
          return new ContentActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTDETAIL: {
        if ("layout/activity_event_detail_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTFILTER: {
        if ("layout/activity_event_filter_0".equals(tag)) {
          return new ViewPagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_filter is invalid. Received: " + tag);
      }
      // The binding for activity_fragment_container_layout comes from the databinding package,
      // while most cases construct classes from app.databinding. Both packages are imported above,
      // so the short name resolves to the databinding class.
      case  LAYOUT_ACTIVITYFRAGMENTCONTAINERLAYOUT: {
        if ("layout/activity_fragment_container_layout_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new MainContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOLOCATIONSERVICES: {
        if ("layout/activity_no_location_services_0".equals(tag)) {
          return new ScrollContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_location_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
        if ("layout/activity_notification_list_0".equals(tag)) {
          return new SingleFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          // ScreenBindingImpl is constructed directly, like the other Impl classes in these
          // switches, with the same (component, view) arguments as the non-Impl bindings.
          return new ScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new FrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ProgressOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSURVEYWEBVIEW: {
        if ("layout/activity_survey_web_view_0".equals(tag)) {
          return new WebViewSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAKEPHOTO: {
        if ("layout/activity_take_photo_0".equals(tag)) {
          return new TakePhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_take_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDTEXTDIALOG: {
        if ("layout/add_text_dialog_0".equals(tag)) {
          // AddTextDialogBinding and BottomSheetLanguageBinding in the next case are among the
          // classes taken from the databinding package rather than app.databinding. Swapping the
          // import package would compile against a different class if one of the same name exists
          // there.
          return new AddTextDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_text_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETLANGUAGE: {
        if ("layout/bottom_sheet_language_0".equals(tag)) {
          return new BottomSheetLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_language is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSETTING: {
        if ("layout/bottom_sheet_setting_0".equals(tag)) {
          return new RecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETALERTLISTACTION: {
        if ("layout/bottomsheet_alert_list_action_0".equals(tag)) {
          return new PairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_alert_list_action is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMNOTIFICATIONTYPE: {
        if ("layout/custom_notification_type_0".equals(tag)) {
          return new SwitchRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_notification_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPLOADPROGRESS: {
        if ("layout/dialog_upload_progress_0".equals(tag)) {
          return new UploadProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTROWTEMPLATE: {
        if ("layout/event_list_row_template_0".equals(tag)) {
          return new EventListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_list_row_template is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTUS: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          // ActionBarListBinding2 is a class separate from ActionBarListBinding, which
          // fragment_select_sound uses in the next method. Each layout must keep the class whose
          // constructor matches its own view tree.
          return new ActionBarListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITY: {
        if ("layout/fragment_community_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMFILTER: {
        if ("layout/fragment_custom_filter_0".equals(tag)) {
          return new ListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEFAULTFILTER: {
        if ("layout/fragment_default_filter_0".equals(tag)) {
          return new ClickableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_default_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVELOPOPTIONS: {
        if ("layout/fragment_develop_options_0".equals(tag)) {
          return new EditTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_develop_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPASSWORD: {
        if ("layout/fragment_edit_password_0".equals(tag)) {
          // fragment_edit_password and fragment_edit_phone in the next case both build Impl
          // bindings. The tag check is the same as for the other cases: an exact string match on
          // "layout/<name>_0".
          return new ActionBarFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPHONE: {
        if ("layout/fragment_edit_phone_0".equals(tag)) {
          return new ButtonEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPROFILEFIELD: {
        if ("layout/fragment_edit_profile_field_0".equals(tag)) {
          return new PriviNiaActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile_field is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITSTATICZONELOCATION: {
        if ("layout/fragment_edit_static_zone_location_0".equals(tag)) {
          return new AddPriviNiaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_static_zone_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITSTATICZONENAME: {
        if ("layout/fragment_edit_static_zone_name_0".equals(tag)) {
          return new EditStaticZoneNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_static_zone_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITSTATICZONENOTIFICATION: {
        if ("layout/fragment_edit_static_zone_notification_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_static_zone_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWATCHZONE: {
        if ("layout/fragment_edit_watch_zone_0".equals(tag)) {
          return new EditWatchZoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_watch_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENT: {
        if ("layout/fragment_event_0".equals(tag)) {
          return new ProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTCOMMENTTAB: {
        if ("layout/fragment_event_comment_tab_0".equals(tag)) {
          return new ReviewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_comment_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTDETAILTAB: {
        if ("layout/fragment_event_detail_tab_0".equals(tag)) {
          return new ListFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_detail_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTLIST: {
        if ("layout/fragment_event_list_0".equals(tag)) {
          return new ExpandableFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTMAP: {
        if ("layout/fragment_event_map_0".equals(tag)) {
          return new AlertLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTREPORTTAB: {
        if ("layout/fragment_event_report_tab_0".equals(tag)) {
          return new PhotoGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_report_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new SubmitBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new HelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHIGHLIGHT: {
        if ("layout/fragment_highlight_0".equals(tag)) {
          return new LoadMoreListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_highlight is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTICONSTYLE: {
        if ("layout/fragment_icon_style_0".equals(tag)) {
          return new ToolbarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_icon_style is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOX: {
        if ("layout/fragment_inbox_0".equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXDETAIL: {
        if ("layout/fragment_inbox_detail_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEGENDS: {
        if ("layout/fragment_legends_0".equals(tag)) {
          return new LegendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_legends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // Id 50, the last case this method can receive. getDataBinder sends 51 and above elsewhere,
      // so adding a case for 51 here would never be reached.
      case  LAYOUT_FRAGMENTMOBILEWATCHZONE: {
        if ("layout/fragment_mobile_watch_zone_0".equals(tag)) {
          return new MobileWatchZoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_watch_zone is invalid. Received: " + tag);
      }
    }
    // Null is returned only when the internal id has no case above. Routing from getDataBinder
    // passes just ids 1 to 50 here. A registered id in that range without its case would silently
    // produce no binding instead of an exception.
    return null;
  }

  /**
   * Resolves internal ids 51 to 100 with the same pattern as the first method: an exact tag check,
   * then a constructor call, or an IllegalArgumentException naming the expected layout and the tag
   * received.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace for fragment_notification_list: layoutIds gives 51, (51 - 1) / 50 = 1 selects this
      // method, and only the tag "layout/fragment_notification_list_0" yields a
      // RecyclerLayoutBinding.
      case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          return new RecyclerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOEDITOR: {
        if ("layout/fragment_photo_editor_0".equals(tag)) {
          return new ActionBarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICTUREPREVIEW: {
        if ("layout/fragment_picture_preview_0".equals(tag)) {
          return new ExpandableHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_picture_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVINCE: {
        if ("layout/fragment_province_0".equals(tag)) {
          return new RegionSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_province is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGION: {
        if ("layout/fragment_region_0".equals(tag)) {
          return new RegionPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_region is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new PriviNiaFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTEREMAIL: {
        if ("layout/fragment_register_email_0".equals(tag)) {
          return new EditLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTDETAIL: {
        if ("layout/fragment_report_detail_0".equals(tag)) {
          return new ReportDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_detail is invalid. Received: " + tag);
      }
      // The literal repeats the layout name exactly as it is declared in R.layout. The same
      // spelling appears in layoutIds and in InnerLayoutIdLookup, so editing only one of the three
      // would make lookups miss or this case throw.
      case  LAYOUT_FRAGMENTREPORTRETRYFAILEDMEDIA: {
        if ("layout/fragment_report_retry_falied_media_0".equals(tag)) {
          return new ButtonTextsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_retry_falied_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTTYPE: {
        if ("layout/fragment_report_type_0".equals(tag)) {
          return new ReportTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWREPORT: {
        if ("layout/fragment_review_report_0".equals(tag)) {
          return new EventListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHTIMEZONE: {
        if ("layout/fragment_search_time_zone_0".equals(tag)) {
          return new SearchToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_time_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTSOUND: {
        if ("layout/fragment_select_sound_0".equals(tag)) {
          // fragment_select_sound uses ActionBarListBinding, while fragment_about_us in the first
          // method uses ActionBarListBinding2. The two are distinct imported classes.
          return new ActionBarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDFEEDBACK: {
        if ("layout/fragment_send_feedback_0".equals(tag)) {
          return new FormScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new ReportFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATICWATCHZONE: {
        if ("layout/fragment_static_watch_zone_0".equals(tag)) {
          // The class is written with its full package name although
          // app.databinding.ListPageBinding is also imported. Both spellings name the same class,
          // so the result is the same as the short form.
          return new app.databinding.ListPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_static_watch_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBMITINFO: {
        if ("layout/fragment_submit_info_0".equals(tag)) {
          return new SubmitInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submit_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUMMARY: {
        if ("layout/fragment_summary_0".equals(tag)) {
          return new PieChartCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYEMAIL: {
        if ("layout/fragment_verify_email_0".equals(tag)) {
          return new AlertFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOPREVIEW: {
        if ("layout/fragment_video_preview_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
      }
      // The constant LAYOUT_FRAGMENTWATCHZONELIST is paired with the layout
      // fragment_privinia_list. The tag literal and the exception text follow the layout name, not
      // the constant's name.
      case  LAYOUT_FRAGMENTWATCHZONELIST: {
        if ("layout/fragment_privinia_list_0".equals(tag)) {
          return new TabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privinia_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIDGETSETTINGS: {
        if ("layout/fragment_widget_settings_0".equals(tag)) {
          // SettingsPanelBindingImpl is not among the imports, so it is written with its
          // app.databinding package. Removing the prefix would not compile without adding an
          // import.
          return new app.databinding.SettingsPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_widget_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTOCOMPLETE: {
        if ("layout/item_auto_complete_0".equals(tag)) {
          return new ItemAutoCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_auto_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLORPICKER: {
        if ("layout/item_color_picker_0".equals(tag)) {
          return new ItemColorPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_color_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENT: {
        if ("layout/item_comment_0".equals(tag)) {
          return new CardProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEFAULTFILTER: {
        if ("layout/item_default_filter_0".equals(tag)) {
          return new CollapsibleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_default_filter is invalid. Received: " + tag);
      }
      // Trace for item_event: layoutIds gives 79, (79 - 1) / 50 = 78 / 50 = 1 lands in this
      // method, and a matching tag yields an AlertCardBinding.
      case  LAYOUT_ITEMEVENT: {
        if ("layout/item_event_0".equals(tag)) {
          return new AlertCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTAUDIO: {
        if ("layout/item_event_audio_0".equals(tag)) {
          return new SeekBarPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTDATE: {
        if ("layout/item_event_date_0".equals(tag)) {
          return new TimeAgoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTMEDIA: {
        if ("layout/item_event_media_0".equals(tag)) {
          return new RecyclerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTSECTIONBLOCK: {
        if ("layout/item_event_section_block_0".equals(tag)) {
          return new TextPairBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_section_block is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTSECTIONINLINE: {
        if ("layout/item_event_section_inline_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_section_inline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTSECTIONNEARBYNOTIFICATION: {
        if ("layout/item_event_section_nearby_notification_0".equals(tag)) {
          return new EventSectionNearbyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_section_nearby_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTSECTIONTITLE: {
        if ("layout/item_event_section_title_0".equals(tag)) {
          return new ImageTextsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_section_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTSECTIONWIDGET: {
        if ("layout/item_event_section_widget_0".equals(tag)) {
          return new EventSectionWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_section_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTTIMELINE: {
        if ("layout/item_event_timeline_0".equals(tag)) {
          return new CardTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTWIDGET: {
        if ("layout/item_event_widget_0".equals(tag)) {
          return new HeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTWIDGETDETAILS: {
        if ("layout/item_event_widget_details_0".equals(tag)) {
          return new HeaderInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_widget_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMICONSTYLE: {
        if ("layout/item_icon_style_0".equals(tag)) {
          return new ItemIconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGEVIEWPAGER: {
        if ("layout/item_image_viewpager_0".equals(tag)) {
          // item_image_viewpager builds VideoProgressBinding2. The pairing of layout to class is
          // set only by this case, so it is the place to look when a cast of the returned binding
          // fails.
          return new VideoProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINBOX: {
        if ("layout/item_inbox_0".equals(tag)) {
          return new TwoLineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGINCOUNTRYSPINNER: {
        if ("layout/item_login_country_spinner_0".equals(tag)) {
          return new LoginCountrySpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_country_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOREDETAIL: {
        if ("layout/item_more_detail_0".equals(tag)) {
          return new MoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_more_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONSOUND: {
        if ("layout/item_notification_sound_0".equals(tag)) {
          return new RadioRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREFRESHTIME: {
        if ("layout/item_refresh_time_0".equals(tag)) {
          return new RadioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_refresh_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREGISTERCOUNTRY: {
        if ("layout/item_register_country_0".equals(tag)) {
          return new FileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_register_country is invalid. Received: " + tag);
      }
      // Id 100 is the last case in this method. Id 101 gives (101 - 1) / 50 = 2 and is handled in
      // internalGetViewDataBinding2.
      case  LAYOUT_ITEMREPORTCATEGORIES: {
        if ("layout/item_report_categories_0".equals(tag)) {
          return new ReportCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_categories is invalid. Received: " + tag);
      }
    }
    // As in the first method, null results only from an internal id with no case here.
    // getDataBinder passes just ids 51 to 100 to this method.
    return null;
  }

  /**
   * Resolves internal ids 101 to 122, the partly filled third block. New layouts with internal ids
   * up to 150 belong in this method.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Besides ids 101 to 122, this switch also holds cases for 123, 124, 141 and 147, each of
    // which routes here because (id - 1) / 50 is 2. The order of cases in a switch has no effect,
    // so 141 can sit before 123.
    switch(internalId) {
      // Trace for item_report_detail_media: layoutIds gives 101, (101 - 1) / 50 = 2, and the tag
      // "layout/item_report_detail_media_0" yields ReportDetailMediaBinding.
      case  LAYOUT_ITEMREPORTDETAILMEDIA: {
        if ("layout/item_report_detail_media_0".equals(tag)) {
          return new ReportDetailMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_detail_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTS: {
        if ("layout/item_reports_0".equals(tag)) {
          return new ReportsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new ImageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATICWATCHZONE: {
        if ("layout/item_static_watch_zone_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_static_watch_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMEZONE: {
        if ("layout/item_timezone_0".equals(tag)) {
          return new ListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timezone is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHEELLAYOUT: {
        if ("layout/item_wheel_layout_0".equals(tag)) {
          return new SimpleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wheel_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIONBAR: {
        if ("layout/layout_action_bar_0".equals(tag)) {
          return new ActionButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMSHEETUPLOADAVATAR: {
        if ("layout/layout_bottom_sheet_upload_avatar_0".equals(tag)) {
          return new ThumbnailGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_upload_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCAMERACONTROLS: {
        if ("layout/layout_camera_controls_0".equals(tag)) {
          return new ImageButtonBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_camera_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONFIRMLOCATIONDIALOG: {
        if ("layout/layout_confirm_location_dialog_0".equals(tag)) {
          return new PriviNiaSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_confirm_location_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMDIALOG: {
        if ("layout/layout_custom_dialog_0".equals(tag)) {
          return new CustomDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMEVENTNOTIFICATION: {
        if ("layout/layout_custom_event_notification_0".equals(tag)) {
          return new ImageTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_event_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITTEXT: {
        if ("layout/layout_edit_text_0".equals(tag)) {
          return new FormItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVENTDETAIL: {
        if ("layout/layout_event_detail_0".equals(tag)) {
          return new LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONPERMISSION: {
        if ("layout/layout_location_permission_0".equals(tag)) {
          return new SettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAPBOTTOMSHEET: {
        if ("layout/layout_map_bottomsheet_0".equals(tag)) {
          return new SettingsContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_map_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMEDIAPREVIEWBOTTOMSHEET: {
        if ("layout/layout_media_preview_bottomsheet_0".equals(tag)) {
          return new ButtonGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_media_preview_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPERMISSIONWARNINGDIALOG: {
        if ("layout/layout_permission_warning_dialog_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_permission_warning_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREPORTTAG: {
        if ("layout/layout_report_tag_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_report_tag is invalid. Received: " + tag);
      }
      // fragment_add_report has internal id 120, so its case belongs here and not with the other
      // fragment_ layouts in the earlier methods. The method is chosen by the id, not by the name.
      case  LAYOUT_FRAGMENTADDREPORT: {
        if ("layout/fragment_add_report_0".equals(tag)) {
          return new FragmentAddReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_report is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTTYPEITEM: {
        if ("layout/report_type_item_0".equals(tag)) {
          return new ReportTypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_type_item is invalid. Received: " + tag);
      }
      // Last registered id, 122, which is also the capacity given to layoutIds.
      case  LAYOUT_TWOTEXT2: {
        if ("layout/two_text2_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for two_text2 is invalid. Received: " + tag);
      }
      // Internal id 124. A matching tag returns SearchInputBindingImpl, one of the classes
      // imported by short name.
      case  LAYOUT_FRAGMENTADDSTATICZONEADDRESS: {
        if ("layout/fragment_add_static_zone_address_0".equals(tag)) {
          return new SearchInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_static_zone_address is invalid. Received: " + tag);
      }
      // Internal id 141. ProgressDialogBindingImpl is not imported, so its package is spelled out.
      // The tag check still uses the "layout/progress_dialog_0" form also registered in
      // InnerLayoutIdLookup.
      case  LAYOUT_PROGRESSDIALOG: {
        if ("layout/progress_dialog_0".equals(tag)) {
          return new app.databinding.ProgressDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
      }
      // Internal id 123, placed after 141 in this switch. A switch compares by value, so the order
      // of cases does not change which one runs.
      case  LAYOUT_LISTITEMPLACEEVENT: {
        if ("layout/list_item_place_event_0".equals(tag)) {
          return new app.databinding.ListItemPlaceEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_place_event is invalid. Received: " + tag);
      }
      // Internal id 147, the largest id this mapper registers. MainMenuBindingImpl is written with
      // its full package, since no import covers it.
      case  LAYOUT_MAINMENU: {
        if ("layout/main_menu_0".equals(tag)) {
          return new app.databinding.MainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_menu is invalid. Received: " + tag);
      }
    }
    // Reached only when an id whose quotient is 2 has no case above. Such a layout would be
    // registered in layoutIds but produce null instead of a binding or an error.
    return null;
  }

  /**
   * Builds a new two-element list on every call, so callers may modify the list they receive
   * without affecting later calls. The list holds one mapper from the androidx base adapters
   * library and one from the com.elnefen.core module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx.databinding library ships this mapper for its base adapters. It is a different
    // class from this one despite the same simple name, which is why it is written with its full
    // package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The core module's mapper resolves that module's own layouts. A layout from that module has
    // no entry in layoutIds here, so this class returns null for it.
    result.add(new com.elnefen.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one inflated root view. An unknown layout id gives null. A known layout with an
   * untagged view gives a RuntimeException. A known layout with a tag for another layout gives an
   * IllegalArgumentException from the lookup method. Otherwise it returns the new binding for the
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout belonging to another
    // module yields 0 here rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Because every internal id is at least 1, this test both filters foreign layouts and keeps
    // the value 0 out of the division below.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the lookup method, which compares it with the one
      // literal expected for that layout.
      final Object tag = view.getTag();
      // Checked before any routing, so a view with no tag fails with a RuntimeException even when
      // its layout is known. Without this check, the lookup methods would reach their
      // IllegalArgumentException with the tag null in the message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one lookup method per block
      switch((localizedLayoutId - 1) / 50) {
        // Trace for fragment_help: layoutIds gives 43, (43 - 1) / 50 = 42 / 50 = 0, so this branch
        // calls the first method, which returns a HelpBinding if the tag is
        // "layout/fragment_help_0".
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Trace for item_auto_complete: layoutIds gives 75, (75 - 1) / 50 = 74 / 50 = 1, so the
        // second method builds an ItemAutoCompleteBinding.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2 uses only ids 101 to 122 so far, which leaves room for 28 more before a fourth
        // block is needed. An id of 151 would give 150 / 50 = 3, match no case here and fall
        // through to return null without any error.
        case 2: {
          // Trace for main_menu: layoutIds gives 147, (147 - 1) / 50 = 146 / 50 = 2, so the third
          // method builds the MainMenuBindingImpl. Every id from 101 to 150 lands here, including
          // 123, 124 and 141.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for any layout id not found in layoutIds. The caller gets null, not an exception,
    // for layouts this module does not register.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null at once.
   * For a known layout, only the first view's tag is checked, and a missing tag throws the same
   * RuntimeException as the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null test comes first, so views.length and views[0] are never read from a null array,
    // and an empty array never reaches the index.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. Tags on the remaining views in the array are not examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the tag check ends here with null.
    return null;
  }

  /**
   * Reverse of the tag checks in the lookup methods: a tag string such as "layout/fragment_help_0"
   * maps back to R.layout.fragment_help. A tag not in the table gives 0, the same value used for a
   * null tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return covers a null tag before the HashMap lookup, giving 0 just as an unknown
    // tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing a null Integer would throw
    // a NullPointerException. Android resource ids are never 0, so 0 unambiguously means "not
    // found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id. An id absent from the table gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the variable-name table in a nested class. Java initializes a nested class on first use,
   * so this table is filled the first time convertBrIdToString runs, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Four BR ids are registered, matching the initial capacity of 4. A variable added to a
      // layout needs its own put here to be convertible.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.count, "count");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout-id table. Like InnerBrLookup, it is filled the first time getLayoutId
   * touches it, separately from layoutIds, which is filled when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map receives 126 entries against an initial capacity of 122. HashMap resizes as it
     * fills, so the capacity affects only allocation, not which tags are found.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(122);

    static {
      // Each key is the same "layout/<name>_0" string that the matching case compares the view tag
      // against. A layout given a new case should also get an entry here, or getLayoutId will
      // return 0 for its tag.
      sKeys.put("layout/activity_add_report_0", R.layout.activity_add_report);
      sKeys.put("layout/activity_add_static_zone_0", R.layout.activity_add_static_zone);
      sKeys.put("layout/activity_cluster_event_list_0", R.layout.activity_cluster_event_list);
      sKeys.put("layout/activity_edit_phone_0", R.layout.activity_edit_phone);
      sKeys.put("layout/activity_event_detail_0", R.layout.activity_event_detail);
      sKeys.put("layout/activity_event_filter_0", R.layout.activity_event_filter);
      sKeys.put("layout/activity_fragment_container_layout_0", R.layout.activity_fragment_container_layout);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_no_location_services_0", R.layout.activity_no_location_services);
      sKeys.put("layout/activity_notification_list_0", R.layout.activity_notification_list);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/activity_survey_web_view_0", R.layout.activity_survey_web_view);
      sKeys.put("layout/activity_take_photo_0", R.layout.activity_take_photo);
      sKeys.put("layout/add_text_dialog_0", R.layout.add_text_dialog);
      sKeys.put("layout/bottom_sheet_language_0", R.layout.bottom_sheet_language);
      sKeys.put("layout/bottom_sheet_setting_0", R.layout.bottom_sheet_setting);
      sKeys.put("layout/bottomsheet_alert_list_action_0", R.layout.bottomsheet_alert_list_action);
      sKeys.put("layout/custom_notification_type_0", R.layout.custom_notification_type);
      sKeys.put("layout/dialog_upload_progress_0", R.layout.dialog_upload_progress);
      sKeys.put("layout/event_list_row_template_0", R.layout.event_list_row_template);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_community_0", R.layout.fragment_community);
      sKeys.put("layout/fragment_custom_filter_0", R.layout.fragment_custom_filter);
      sKeys.put("layout/fragment_default_filter_0", R.layout.fragment_default_filter);
      sKeys.put("layout/fragment_develop_options_0", R.layout.fragment_develop_options);
      sKeys.put("layout/fragment_edit_password_0", R.layout.fragment_edit_password);
      sKeys.put("layout/fragment_edit_phone_0", R.layout.fragment_edit_phone);
      sKeys.put("layout/fragment_edit_profile_field_0", R.layout.fragment_edit_profile_field);
      sKeys.put("layout/fragment_edit_static_zone_location_0", R.layout.fragment_edit_static_zone_location);
      sKeys.put("layout/fragment_edit_static_zone_name_0", R.layout.fragment_edit_static_zone_name);
      sKeys.put("layout/fragment_edit_static_zone_notification_0", R.layout.fragment_edit_static_zone_notification);
      sKeys.put("layout/fragment_edit_watch_zone_0", R.layout.fragment_edit_watch_zone);
      sKeys.put("layout/fragment_event_0", R.layout.fragment_event);
      sKeys.put("layout/fragment_event_comment_tab_0", R.layout.fragment_event_comment_tab);
      sKeys.put("layout/fragment_event_detail_tab_0", R.layout.fragment_event_detail_tab);
      sKeys.put("layout/fragment_event_list_0", R.layout.fragment_event_list);
      sKeys.put("layout/fragment_event_map_0", R.layout.fragment_event_map);
      sKeys.put("layout/fragment_event_report_tab_0", R.layout.fragment_event_report_tab);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_highlight_0", R.layout.fragment_highlight);
      sKeys.put("layout/fragment_icon_style_0", R.layout.fragment_icon_style);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/fragment_inbox_detail_0", R.layout.fragment_inbox_detail);
      sKeys.put("layout/fragment_legends_0", R.layout.fragment_legends);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mobile_watch_zone_0", R.layout.fragment_mobile_watch_zone);
      sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_photo_editor_0", R.layout.fragment_photo_editor);
      sKeys.put("layout/fragment_picture_preview_0", R.layout.fragment_picture_preview);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_province_0", R.layout.fragment_province);
      sKeys.put("layout/fragment_region_0", R.layout.fragment_region);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_register_email_0", R.layout.fragment_register_email);
      sKeys.put("layout/fragment_report_detail_0", R.layout.fragment_report_detail);
      sKeys.put("layout/fragment_report_retry_falied_media_0", R.layout.fragment_report_retry_falied_media);
      sKeys.put("layout/fragment_report_type_0", R.layout.fragment_report_type);
      sKeys.put("layout/fragment_review_report_0", R.layout.fragment_review_report);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_time_zone_0", R.layout.fragment_search_time_zone);
      sKeys.put("layout/fragment_select_sound_0", R.layout.fragment_select_sound);
      sKeys.put("layout/fragment_send_feedback_0", R.layout.fragment_send_feedback);
      // As in layoutIds, fragment_add_static_zone_address and progress_dialog are listed between
      // fragment_send_feedback and fragment_settings. HashMap ignores insertion order for lookups,
      // so their position has no effect.
      sKeys.put("layout/fragment_add_static_zone_address_0", R.layout.fragment_add_static_zone_address);
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_static_watch_zone_0", R.layout.fragment_static_watch_zone);
      sKeys.put("layout/fragment_submit_info_0", R.layout.fragment_submit_info);
      sKeys.put("layout/fragment_summary_0", R.layout.fragment_summary);
      sKeys.put("layout/fragment_verify_email_0", R.layout.fragment_verify_email);
      sKeys.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
      sKeys.put("layout/fragment_privinia_list_0", R.layout.fragment_privinia_list);
      sKeys.put("layout/fragment_widget_settings_0", R.layout.fragment_widget_settings);
      sKeys.put("layout/item_auto_complete_0", R.layout.item_auto_complete);
      sKeys.put("layout/item_color_picker_0", R.layout.item_color_picker);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_default_filter_0", R.layout.item_default_filter);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_event_audio_0", R.layout.item_event_audio);
      sKeys.put("layout/item_event_date_0", R.layout.item_event_date);
      sKeys.put("layout/item_event_media_0", R.layout.item_event_media);
      sKeys.put("layout/item_event_section_block_0", R.layout.item_event_section_block);
      sKeys.put("layout/item_event_section_inline_0", R.layout.item_event_section_inline);
      sKeys.put("layout/item_event_section_nearby_notification_0", R.layout.item_event_section_nearby_notification);
      sKeys.put("layout/item_event_section_title_0", R.layout.item_event_section_title);
      sKeys.put("layout/item_event_section_widget_0", R.layout.item_event_section_widget);
      sKeys.put("layout/item_event_timeline_0", R.layout.item_event_timeline);
      sKeys.put("layout/item_event_widget_0", R.layout.item_event_widget);
      sKeys.put("layout/item_event_widget_details_0", R.layout.item_event_widget_details);
      sKeys.put("layout/item_icon_style_0", R.layout.item_icon_style);
      sKeys.put("layout/item_image_viewpager_0", R.layout.item_image_viewpager);
      sKeys.put("layout/item_inbox_0", R.layout.item_inbox);
      sKeys.put("layout/item_login_country_spinner_0", R.layout.item_login_country_spinner);
      sKeys.put("layout/item_more_detail_0", R.layout.item_more_detail);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_notification_sound_0", R.layout.item_notification_sound);
      sKeys.put("layout/item_refresh_time_0", R.layout.item_refresh_time);
      sKeys.put("layout/item_register_country_0", R.layout.item_register_country);
      sKeys.put("layout/item_report_categories_0", R.layout.item_report_categories);
      sKeys.put("layout/item_report_detail_media_0", R.layout.item_report_detail_media);
      sKeys.put("layout/item_reports_0", R.layout.item_reports);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_static_watch_zone_0", R.layout.item_static_watch_zone);
      sKeys.put("layout/item_timezone_0", R.layout.item_timezone);
      sKeys.put("layout/item_wheel_layout_0", R.layout.item_wheel_layout);
      sKeys.put("layout/layout_action_bar_0", R.layout.layout_action_bar);
      sKeys.put("layout/layout_bottom_sheet_upload_avatar_0", R.layout.layout_bottom_sheet_upload_avatar);
      sKeys.put("layout/layout_camera_controls_0", R.layout.layout_camera_controls);
      sKeys.put("layout/layout_confirm_location_dialog_0", R.layout.layout_confirm_location_dialog);
      sKeys.put("layout/layout_custom_dialog_0", R.layout.layout_custom_dialog);
      sKeys.put("layout/layout_custom_event_notification_0", R.layout.layout_custom_event_notification);
      sKeys.put("layout/layout_edit_text_0", R.layout.layout_edit_text);
      sKeys.put("layout/layout_event_detail_0", R.layout.layout_event_detail);
      sKeys.put("layout/layout_location_permission_0", R.layout.layout_location_permission);
      sKeys.put("layout/layout_map_bottomsheet_0", R.layout.layout_map_bottomsheet);
      sKeys.put("layout/layout_media_preview_bottomsheet_0", R.layout.layout_media_preview_bottomsheet);
      sKeys.put("layout/layout_permission_warning_dialog_0", R.layout.layout_permission_warning_dialog);
      sKeys.put("layout/layout_report_tag_0", R.layout.layout_report_tag);
      sKeys.put("layout/fragment_add_report_0", R.layout.fragment_add_report);
      sKeys.put("layout/report_type_item_0", R.layout.report_type_item);
      sKeys.put("layout/two_text2_0", R.layout.two_text2);
      // list_item_place_event and main_menu close the table. Their internal ids, 123 and 147, do
      // not appear here, because this map goes straight from tag to R.layout value.
      sKeys.put("layout/list_item_place_event_0", R.layout.list_item_place_event);
      sKeys.put("layout/main_menu_0", R.layout.main_menu);
    }
  }
}
