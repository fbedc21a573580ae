package viewmodel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenreria.sdk.ImageDecoder;

import java.io.File;

/**
 * Written from its caller (app.adview.AdImageView): the decoder its image loads use, which reads a
 * downloaded picture as a drawable (what AdImageView's load callback takes) and shows it in the view.
 */
public final class ViewModelScopes implements ImageDecoder<Drawable> {
    @Override
    public void display(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public Drawable decode(Context context, File file, int width, int height) {
        return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(file.getPath()));
    }
}
