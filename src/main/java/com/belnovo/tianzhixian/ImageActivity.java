/*
 * Shows one image from the "url" intent extra with pinch-to-zoom, and saves it through the same
 * permission and confirmation path as the other preview screens. The touch listener switches the
 * view to matrix scaling and drives three matrices. FirstMatrix is the fitted layout captured on
 * the first touch, StartMatrix is the matrix at the start of each gesture, and CurrentMatrix is
 * the one applied after every event. Two fingers scale StartMatrix by the ratio of their current
 * to initial distance. Lifting a finger snaps the image back to FirstMatrix when the result is
 * narrower than the fitted width.
 */
package com.belnovo.tianzhixian;

import android.Manifest;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.DownloadSaveImg;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

public class ImageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_download)
    ImageView download;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //记录之前图片的大小
    private int width;
    private int height;
    //记录按下时的坐标位置
    public PointF pointF = new PointF();

    // 两个手指的开始距离
    public float distance;
    private String mUrl;
    public final int MODE_NONE = 0;
    public final int MODE_DRAG = 1;
    public final int MODE_ZOOM = 2;
    /**
     * Set to MODE_DRAG by the first finger, MODE_ZOOM by the second and MODE_NONE when any finger
     * lifts; only MODE_ZOOM changes the matrix on move.
     */
    public int MODE = MODE_NONE;

    //定义一个单位矩阵，不进行任何变换
    public Matrix StartMatrix = new Matrix();
    //用于记录当前的矩阵经过运算后的值
    public Matrix CurrentMatrix = new Matrix();
    //第一次图片
    public Matrix FirstMatrix = new Matrix();

    /**
     * Makes only the first ACTION_DOWN capture the fitted matrix; later touches reuse it.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        tvTitle.setText("图片预览");
        Glide.with(mContext).load(mUrl).into(img);
        download.setVisibility(View.VISIBLE);
        initEvent();

    }

    private void initEvent() {
        img.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Before the picture has loaded, or when it failed, there is nothing to zoom.
                if (img.getDrawable() == null) {
                    return false;
                }
                // Matrix scaling is needed so that setImageMatrix below changes what is drawn.
                img.setScaleType(ImageView.ScaleType.MATRIX);
                // Both sides strip the pointer index bits, so a second finger's action such as
                // 0x0105 becomes 0x05, ACTION_POINTER_DOWN.
                switch (event.getAction() & event.getActionMasked()) {
                    // 处理单点触屏事件
                    case MotionEvent.ACTION_DOWN:
                        //判断是第一次显示图片
                        if (isFirst) {
                            //获取ImageView的宽
                            img.getWidth();
                            img.getMeasuredWidth();

                            //记录第一次图片的数据
                            FirstMatrix.set(img.getImageMatrix());
                            // The view shows CurrentMatrix from now on, so it starts as the fitted one.
                            CurrentMatrix.set(FirstMatrix);
                            //记录图片显示的宽度
                            RectF shown = new RectF(img.getDrawable().getBounds());
                            // Mapping the drawable bounds through the fitted matrix gives its size
                            // on screen, e.g. a 2000-pixel-wide bitmap fitted at scale 0.5 yields
                            // width 1000.
                            FirstMatrix.mapRect(shown);
                            width = (int) shown.width();
                            //记录图片的高度
                            height = img.getDrawable().getBounds().height();
                            //重置变量
                            isFirst = false;
                        }
                        // Each new gesture starts from the matrix the view shows now, so a second
                        // pinch continues from the first one's zoom.
                        MODE = MODE_DRAG;
                        //记录初始状态下的矩阵
                        StartMatrix.set(img.getImageMatrix());
                        //记录初始的点
                        pointF.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // POINTER_UP also ends zoom mode, so lifting one of two fingers stops the
                        // scaling even while the other finger keeps moving.
                        MODE = MODE_NONE;
                        //如果是第一次自适应的时候的大小
                        RectF current = new RectF(img.getDrawable().getBounds());
                        CurrentMatrix.mapRect(current);
                        int currentWidth = (int) current.width();
                        // With a fitted width of 1000, a pinch to scale 0.5 leaves 500 and is
                        // undone, while scale 2 leaves 2000 and is kept.
                        if (width > currentWidth) {
                            //设置比例到原始的大小
                            CurrentMatrix.set(FirstMatrix);
                        }
                        break;
                    // 处理多点触屏事件
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger switches to zoom, and CurrentMatrix restarts from the
                        // matrix captured when the first finger of this gesture went down.
                        MODE = MODE_ZOOM;
                        //重置矩阵的默认值
                        CurrentMatrix.set(StartMatrix);
                        // The starting gap between the two fingers, used as the divisor for every
                        // scale in this gesture.
                        distance = getDistance(event);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (MODE == MODE_ZOOM) {
                            //图片缩放,如果移动,那么图片就同时进行缩放
                            float scale = getDistance(event) / distance;
                            //重置矩阵的默认值
                            CurrentMatrix.set(StartMatrix);
                            // The pivot is the view's centre, not the point between the fingers.
                            CurrentMatrix.postScale(scale, scale, img.getWidth() / 2f, img.getHeight() / 2f);
                        }
                        break;
                }
                img.setImageMatrix(CurrentMatrix);
                // Consuming the event keeps the rest of the gesture coming to this listener.
                return true;
            }
        });
    }

    /**
     * 触碰两点间距离
     */
    public float getDistance(MotionEvent event) {
        // Needs at least two pointers, and the callers reach it only on a second finger or in zoom
        // mode. Pointers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void initData() {
        mUrl = getIntent().getStringExtra("url");
    }


    @OnClick({R.id.iv_download, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_download:
                if (!EasyPermissions.hasPermissions(ImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this,
                            "需要获取您的存储权限",
                            2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    DialogUtils.showConfirmDialog(mContext, "保存图片", new DialogUtils.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Passes the URL, not the zoomed view, so the zoom level plays no part
                            // in what is saved.
                            DownloadSaveImg.downloadImg(mContext, mUrl);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toastShort("请同意相关权限，否则功能无法使用");

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }
}
