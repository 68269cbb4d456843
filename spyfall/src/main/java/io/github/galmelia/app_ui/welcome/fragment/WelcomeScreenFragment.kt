package io.github.galmelia.app_ui.welcome.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import io.github.galmelia.app_ui.R
import io.github.galmelia.app_ui.welcome.model.WelcomeScreenViewModel

/**
 *
 * Фрагмент для каждого экрана в Welcome. Использует [WELCOME_SCREEN_MODEL_BUNDLE] в качестве
 * единственного аргумента
 */
class WelcomeScreenFragment : Fragment() {

    /**
     * Получаемые аргументы фрагмента из [WELCOME_SCREEN_MODEL_BUNDLE]
     */
    private var welcomeScreenViewModel: WelcomeScreenViewModel? = null

    /**
     * Bundle [Bundle] обработчик создания фрагмента
     * [WELCOME_SCREEN_MODEL_BUNDLE]
     * @param savedInstanceState - bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing or null model stays null; onViewCreated then keeps the layout defaults.
            welcomeScreenViewModel = it.getSerializable(WELCOME_SCREEN_MODEL_BUNDLE) as WelcomeScreenViewModel?
        }
    }

    /**
     * @param inflater - инфлейтер
     * @param container - контейнер view
     * @return view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_welcome_screen, container, false)
    }

    /**
     * Обработчик завершения метода [Fragment.onViewCreated]
     *
     * @param view - view из [onCreateView]
     * @param savedInstanceState - bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityNotNull = activity ?: return
        // If the fragment is detached or has no model, the views keep their layout defaults.
        val viewModelNotNull = welcomeScreenViewModel ?: return

        // title and description are string resource ids, passed to setText(Int).
        requireView().findViewById<TextView>(R.id.welcomeTitle).setText(viewModelNotNull.title)
        requireView().findViewById<TextView>(R.id.welcomeDescription).setText(viewModelNotNull.description)

        val poster = viewModelNotNull.poster
        // poster takes precedence. It is shown inside the stack layout and the plain image is
        // hidden. Without a poster, the bitmap resource goes to welcomeImage instead.
        if (poster != null) {
            requireView().findViewById<AppCompatImageView>(R.id.stackCenterImage).setImageDrawable(ContextCompat.getDrawable(activityNotNull, poster))
            requireView().findViewById<RelativeLayout>(R.id.stackLayout).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.welcomeImage).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.welcomeImage).setImageDrawable(ContextCompat.getDrawable(activityNotNull, viewModelNotNull.bitmap))
            requireView().findViewById<RelativeLayout>(R.id.stackLayout).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.welcomeImage).visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Аргумент фрагмента для создания
         */
        const val WELCOME_SCREEN_MODEL_BUNDLE = "WELCOME_SCREEN_MODEL_BUNDLE"

        /**
         * Создать [WelcomeScreenFragment] с аргументом
         * [WelcomeScreenFragment.WELCOME_SCREEN_MODEL_BUNDLE]
         *
         * @param model - [WelcomeScreenViewModel]
         * @return [WelcomeScreenFragment] с аргументом
         *
         * @see WelcomeScreenViewModel
         */
        @JvmStatic
        fun newInstance(model: WelcomeScreenViewModel?): WelcomeScreenFragment {
            val fragment = WelcomeScreenFragment()
            val bundle = Bundle()
            // The model is stored in the arguments, so a fragment recreated by the FragmentManager
            // gets the same model back from the Bundle.
            bundle.putSerializable(WELCOME_SCREEN_MODEL_BUNDLE, model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
