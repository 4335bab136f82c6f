package com.soltenia.drasanex.commons.bean.dialog.effect;

/**
 * The dialog entry animations; each gives a new animator of its effect class.
 */
public enum Effectstype {
    Slidetop(SlideTop.class),
    Newspager(NewPageEffect.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> effectsClazz) {
        this.effectsClazz = effectsClazz;
    }

    public BaseEffects getAnimator() {
        try {
            return effectsClazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
