package imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Loads images into views: hands on to Glide (with(...).load(...)...into(...)). */
public final class ImageLoader {
  private ImageLoader() {}

  public static RequestManager with(Context context) {
    return Glide.with(context);
  }
}
