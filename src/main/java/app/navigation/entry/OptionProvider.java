/*
 * Abstract OptionBase that supplies a single option and a list derived from a given options
 * object.
 */
package app.navigation.entry;

import java.util.List;

public abstract class OptionProvider extends OptionBase {

    public OptionProvider(boolean flag) {
        super(flag);
    }

    public abstract Object getOption();

    public abstract List getOptionList(Object options);
}
