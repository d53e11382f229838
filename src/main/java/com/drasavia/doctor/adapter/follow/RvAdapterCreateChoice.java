/*
 * Edits the option texts of a choice question as a list of text fields, each with a drag handle
 * and a delete button. Typing writes straight into the shared string list. Long presses on the
 * handle and taps on delete are handed to the caller's OnItemChildTouchListener; the adapter
 * removes an option only when delectOption is called. addOption refuses past 20 options and
 * delectOption refuses at two or fewer, each returning false.
 */
package com.drasavia.doctor.adapter.follow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.doctor.R;

import java.util.List;

/**
 * 创建选择器 - 选项列表
 */
public class RvAdapterCreateChoice extends RecyclerView.Adapter<RvAdapterCreateChoice.ViewHolder> {

    private Context mContext;
    private List<String> mStringList;
    private OnItemChildTouchListener mOnItemChildTouchListener;

    /**
     * @param context                   上下文
     * @param stringList                选项列表
     * @param onItemChildTouchListener 子条目触摸事件监听
     */
    public RvAdapterCreateChoice(Context context, List<String> stringList,OnItemChildTouchListener onItemChildTouchListener) {
        this.mContext = context;
        this.mStringList = stringList;
        this.mOnItemChildTouchListener = onItemChildTouchListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_cteate_choice_option, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // 清空之前
        if (viewHolder.mEt_option.getTag() != null && viewHolder.mEt_option.getTag() instanceof TextWatcher) {
            viewHolder.mEt_option.removeTextChangedListener((TextWatcher) viewHolder.mEt_option.getTag());
        }

        // 设置数据
        viewHolder.mEt_option.setText(mStringList.get(position));

        // 输入监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes each edit into the list at the position this holder was bound with. The
                // watcher is added only after setText, so filling the field does not trigger a
                // write.
                mStringList.set(position, s.toString());
            }
        };
        viewHolder.mEt_option.addTextChangedListener(textWatcher);
        // The tag stores the watcher so the next bind of this holder can find and remove it.
        viewHolder.mEt_option.setTag(textWatcher);

        // 设置拖拽监听
        viewHolder.mIv_move.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no ordinary click follows it.
                mOnItemChildTouchListener.onMovwLongClick(viewHolder);
                return true;
            }
        });

        // 点击删除
        viewHolder.mIv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position to the listener instead of deleting here.
                mOnItemChildTouchListener.onDelectClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    /**
     * 获取列表数据
     */
    public List<String> getData() {
        return mStringList;
    }

    /**
     * 添加一个空白选项
     */
    public boolean addOption(){
        int size = mStringList.size();
        // At 20 options the add is refused and false is returned, leaving the list unchanged.
        if (size >= 20) {
            // 最多20个选项
            return false;
        }
        mStringList.add("");
        // The blank option lands at the old size, which is the end of the list. The full refresh
        // then rebinds every row.
        notifyItemInserted(size);
        notifyDataSetChanged();
        return true;
    }

    /**
     * 删除一个选项
     * @param position 点击时候的条目位置
     * @return 是否删除成功
     */
    public boolean delectOption(int position) {
        // Refuses when two or fewer options remain, so deleting through this method never takes
        // the list below two.
        if (mStringList.size() <=2) {
            return false;
        }else {
            mStringList.remove(position);
            notifyItemRemoved(position);
            // The full refresh rebinds every row, so each watcher and delete button gets its
            // shifted position. For example, after removing option 1 of 4, the former option 2 is
            // rebound at position 1.
            notifyDataSetChanged();
            return true;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_move;
        private final ImageView mIv_delect;
        private final EditText mEt_option;


        public ViewHolder(View itemView) {
            super(itemView);
            mIv_move = itemView.findViewById(R.id.iv_move);
            mIv_delect = itemView.findViewById(R.id.iv_delect);
            mEt_option = itemView.findViewById(R.id.et_option);
        }
    }

    /**
     * item子控件触摸回调
     */
    public interface OnItemChildTouchListener {

        /**
         * 选项移动键监听
         * @param viewHolder 被长按的条目
         */
        void onMovwLongClick(RecyclerView.ViewHolder viewHolder);

        /**
         * 选项删除监听
         * @param position 位置
         */
        void onDelectClick(int position);
    }

}
