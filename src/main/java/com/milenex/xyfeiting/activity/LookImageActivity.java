/*
 * Full-screen image viewer: reads an image URL from the launching intent's "img" extra, briefly
 * toasts that URL, and hands it to Picasso, which loads it into the ImageView asynchronously.
 */
package com.milenex.xyfeiting.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.milenex.xyfeiting.R;
import com.squareup.picasso.Picasso;

public class LookImageActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imageView;
    ImageView title_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        imageView= (ImageView) findViewById(R.id.image);
        title_back= (ImageView) findViewById(R.id.title_back);
        // The activity itself is the click listener, and onClick dispatches by view id, so only
        // the back icon closes this screen.
        title_back.setOnClickListener(this);

        String img = getIntent().getStringExtra("img");
        Toast.makeText(this,"imgurl:"+img,Toast.LENGTH_SHORT).show();
        Picasso.with(this).load(img).into(imageView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }
}
