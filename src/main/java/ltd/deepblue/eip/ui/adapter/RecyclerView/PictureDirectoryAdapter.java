/*
 * Lists picture albums with a cover image, a name and an image count, and marks one album as
 * selected with a check view and a shaded background. The selected index comes from the
 * constructor and changes on tap. The click handler stores the new index, redraws all rows, and
 * only then calls the DirClickListener with the view and position. A row gets a new click handler
 * only if a listener is set when it is bound, so setOnDirClickListener belongs before the list is
 * shown.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.ui.activity.SelectPictureActivity1;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

/**
 * 图片目录显示适配器。
 *
 */
public class PictureDirectoryAdapter extends RecyclerView.Adapter<PictureDirectoryAdapter.DirViewHolder> {
    private Context context;
    private List<SelectPictureActivity1.AlbumFolder> directories;
    private DirClickListener listener;
    /**
     * The constructor argument replaces this default; the value is an index into directories.
     */
    private int selectedPosition = 0;


    /**
     * 初始化 PictureDirectoryAdapter 实例。
     *
     * @param context          调用者的上下文。
     * @param directories      当前媒体目录。（这里指图片）
     * @param selectedPosition 当前选择的目录位置。
     */
    public PictureDirectoryAdapter(Context context, List<SelectPictureActivity1.AlbumFolder> directories, int selectedPosition) {
        this.context = context;
        this.directories = directories;
        this.selectedPosition = selectedPosition;
    }

    /**
     * 根据当前获取的目录列表确定列表的项目数。
     *
     * @return 列表的项目数。
     */
    @Override
    public int getItemCount() {
        // A null directory list is shown as empty.
        return directories == null ? 0 : directories.size();
    }

    /**
     * 创建新 RecyclerView.ViewHolder 并初始化。
     *
     * @param viewGroup 正在膨胀新 View 的 ViewGroup。
     * @param viewType  视图类型。
     */
    @Override
    @NonNull
    public DirViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 创建一个新视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_dir, null);
        DirViewHolder vh = new DirViewHolder(view);
        return vh;
    }

    /**
     * 更新 ViewHolder 的内容。
     *
     * @param holder   ViewHolder。
     * @param position 项目在列表中的位置。
     */
    @Override
    public void onBindViewHolder(@NonNull final DirViewHolder holder, final int position) {
        SelectPictureActivity1.AlbumFolder folderModel = directories.get(position);
        String coverPath = folderModel.getCoverPath();
        String name = folderModel.getName();
        // The count is the size of the album's image list and is shown in brackets, for example
        // (12); the images list must not be null.
        int count = folderModel.images.size();
        // A null or empty name becomes blank text. The text is set in both cases so a recycled row
        // does not keep an old name.
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }
        holder.countView.setText("(" + count + ")");
        // The selected row shows the check and an opaque grey background. Other rows use
        // INVISIBLE, which keeps the check's space so the row layout does not shift, and a fully
        // transparent background.
        if (selectedPosition == position) {
            holder.selectedView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
        // 加载目录封面图
        ImageLoader.loadUrl(holder.coverView, coverPath);
        // Without a listener no new click handler is attached, so these rows do not change the
        // selection when tapped.
        if (listener != null) holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // The redraw is requested before the callback, so the listener runs after the
                // adapter has recorded the new selection.
                notifyDataSetChanged();
                listener.onItemClick(view, position);
            }
        });
    }

    class DirViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView countView;
        private ImageView selectedView;

        public DirViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.id_dir_item_image);
            nameView = (TextView) itemView.findViewById(R.id.id_dir_item_name);
            countView = (TextView) itemView.findViewById(R.id.id_dir_item_count);
            selectedView=(ImageView)itemView.findViewById(R.id.isSelected);
        }
    }

    public interface DirClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置DirClickListener 。
     *
     * @param listener DirClickListener。
     */
    public void setOnDirClickListener(DirClickListener listener) {
        this.listener = listener;
    }
}
