package navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The screen a deep link (ListTarget) opens: one list or folder by its id. */
interface Pager : FragmentScreen
