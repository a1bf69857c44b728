package animation

/**
 * The showcase tab's bottom bar animation, held by ShowcaseBottomBarAnimator. No caller asks it for
 * anything yet, so it has no members.
 */
class BottomBarAnimationUseCase
