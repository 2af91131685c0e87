/*
 * ViewPager adapter that inflates one page per ReportMediaModel. Each page shows either a video
 * player with a buffering indicator or a still image. pageViews is a parallel list with one slot
 * per model; instantiateItem fills it and getPageView reads it. getItemPosition reports every page
 * as changed, so each notifyDataSetChanged, including the one in setMedia, rebuilds all pages.
 */
package app.model.media;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.ui.ActivityBase;
import app.databinding.VideoProgressBinding;
import app.image.MediaViews;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.elnefen.alert2me.data.model.ReportMediaModel;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.util.ArrayList;
import java.util.List;
import com.elnefen.alert2me.R;

public final class MediaPagerAdapter extends PagerAdapter {

   private final ActivityBase context;
   private float scale;
   /**
    * The caller's list is kept, not copied, so setMedia writes into it. When it is null, getCount
    * returns 0.
    */
   private ArrayList<ReportMediaModel> mediaModels;
   private List pageViews;

   public MediaPagerAdapter(ActivityBase context, ArrayList<ReportMediaModel> mediaModels) {
      this.context = context;
      this.mediaModels = mediaModels;
      pageViews = new ArrayList();
      if (mediaModels != null && !mediaModels.isEmpty()) {
         pageViews.clear();
         Iterable<ReportMediaModel> models = (Iterable<ReportMediaModel>) this.mediaModels;
         if (models != null) {
            for (ReportMediaModel model : models) {
               // Adds a null placeholder per model so that pageViews.set(position, ...) in
               // instantiateItem has a slot to replace.
               pageViews.add(null);
               notifyDataSetChanged();
            }
         }
      }

   }

   /**
    * Removes the view returned by instantiateItem, and assumes the container is a ViewPager.
    */
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(object, "object");
      ((ViewPager)container).removeView((View)object);
   }

   @Override
   public int getCount() {
      ArrayList models = this.mediaModels;
      return models != null ? models.size() : 0;
   }

   @Override
   public int getItemPosition(Object object) {
      Intrinsics.checkNotNullParameter(object, "object");
      // -2 is PagerAdapter.POSITION_NONE, which makes the pager destroy and re-instantiate each
      // page after a data change.
      return -2;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return (CharSequence)"";
   }

   @Override
   public float getPageWidth(int position) {
      return 1.0F;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Intrinsics.checkNotNullParameter(container, "container");

      ReportMediaModel model;
      // attachToParent is false because the view is added explicitly further down in this method.
      VideoProgressBinding binding = (VideoProgressBinding)DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image_viewpager, container, false);
      ViewGroup view = binding != null ? binding.container : null;
      if (binding != null) {
         binding.executePendingBindings();
      }

      ArrayList models = this.mediaModels;
      if (models != null) {
         // Throws IndexOutOfBoundsException if the pager asks for a position past the list's end.
         model = (ReportMediaModel)models.get(position);
      } else {
         model = (ReportMediaModel)null;
      }

      // For a video, the player and the buffering donut are shown and the still image is hidden.
      if (model != null && model.isVideo()) {
         DonutProgress donut = binding.progressDonut;
         donut.setVisibility(View.VISIBLE);
         View videoView = binding.leftImage;
         if (videoView != null) {
            videoView.setVisibility(View.GONE);
         }

         videoView = binding.videoView;
         if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
         }

         ScalableVideoView scalableView = binding.videoView;
         if (scalableView != null) {
            Uri uri = model.getUri();
            String videoUrl = model.getVideoUrl();
            // A missing video URL becomes an empty string before being passed to setupVideo.
            if (videoUrl == null) {
               videoUrl = "";
            }

            DonutProgress progress = binding.progressDonut;
            // These checks throw if the binding lacks the buffering donut or the play icon, naming
            // them in the message.
            Intrinsics.checkNotNullExpressionValue(progress, "dpgVideoBuffer");
            AppCompatImageView playIcon = binding.rightImage;
            Intrinsics.checkNotNullExpressionValue(playIcon, "ivPlayIcon");
            MediaViews.setupVideo(scalableView, uri, videoUrl, progress, playIcon);
         }

         videoView = binding.progressBar;
         if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
         }
      } else {
         // Taken when the model is not a video or is null. In the null case loadImage receives a
         // null Uri.
         DonutProgress donut = binding.progressDonut;
         donut.setVisibility(View.GONE);
         View child = binding.leftImage;
         if (child != null) {
            child.setVisibility(View.VISIBLE);
         }

         child = binding.videoView;
         if (child != null) {
            child.setVisibility(View.GONE);
         }
         child = binding.leftImage;
         Uri argUri;
         if(model != null) {
            argUri = model.getUri();
         } else {
            argUri = null;
         }
         MediaViews.loadImage((AppCompatImageView) child, argUri);
      }

      // Records the page root so getPageView can return it later.
      pageViews.set(position, binding != null ? binding.container : null);
      ArrayList modelList = this.mediaModels;
      // With exactly one model, the page's scale is reset to 1 on both axes.
      if (modelList != null && modelList.size() == 1) {
         if (binding != null) {
            ViewGroup pageView = binding.container;

            if (pageView != null) {
               pageView.setScaleX(1.0F);
            }
         }

         if (binding != null) {
            ViewGroup pageView = binding.container;

            if (pageView != null) {
               pageView.setScaleY(1.0F);
            }
         }
      }

      container.addView(view);
      // The returned object is the page view itself, which lets isViewFromObject match by identity
      // and lets destroyItem remove it.
      return view != null ? view : container;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(object, "object");
      return view == object;
   }

   public final float getScale() {
      return this.scale;
   }

   /**
    * A null model is ignored. Otherwise the entry is replaced and all pages are rebuilt, and
    * notifyDataSetChanged runs even when the list is null.
    */
   public final void setMedia(int position, ReportMediaModel reportMediaModel) {
      if (reportMediaModel != null) {
         ArrayList models = this.mediaModels;
         if (models != null) {
            ReportMediaModel previous = (ReportMediaModel)models.set(position, reportMediaModel);
         }
         this.notifyDataSetChanged();
      }
   }

   public final int getItemCount() {
      return this.getCount();
   }

   public final LinearLayout getPageView(int position) {
      // Returns null for positions past the slot list and for pages not yet instantiated.
      return this.pageViews.size() > position ? (LinearLayout)this.pageViews.get(position) : null;
   }
}
