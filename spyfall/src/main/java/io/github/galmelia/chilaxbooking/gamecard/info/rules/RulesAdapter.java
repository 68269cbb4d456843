/*
 * Shows game rules in a RecyclerView, one row per RuleModel inflated from adapter_rule and held by
 * the TimeLineViewHolder declared in GameCardRulesFragment. Binding copies each rule's title and
 * description into that holder's two text views.
 */
package io.github.galmelia.chilaxbooking.gamecard.info.rules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.github.galmelia.chilaxbooking.R;
import io.github.galmelia.chilaxbooking.gamecard.info.GameCardRulesFragment;
import io.github.galmelia.models_module.rule.RuleModel;

import java.util.List;

//Адаптер правил в игре
public class RulesAdapter extends RecyclerView.Adapter<GameCardRulesFragment.TimeLineViewHolder> {

    /**
     * This is the caller's own list, not a copy, so item count and positions follow it directly.
     */
    private final List<RuleModel> mRuleModels;

    //Передаем в конструктор данные
    public RulesAdapter(List<RuleModel> ruleModels) {
        mRuleModels = ruleModels;
    }

    @Override
    public GameCardRulesFragment.TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params and RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rule, parent, false);
        return new GameCardRulesFragment.TimeLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameCardRulesFragment.TimeLineViewHolder holder, int position) {
        final RuleModel ruleModel = mRuleModels.get(position);
        holder.mTitle.setText(ruleModel.getTitle());
        holder.mDescription.setText(ruleModel.getDescription());
    }

    @Override
    public int getItemCount() {
        return mRuleModels.size();
    }


}
