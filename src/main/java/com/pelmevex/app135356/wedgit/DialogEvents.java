package com.pelmevex.app135356.wedgit;

public final class DialogEvents {

    /**
     * A pick of ListPickerDialog. The screens that show the list read it as the profile editor's
     * option event: type requestCode, content the picked text, value its 1-based position.
     */
    public static class OptionSelectedEvent extends event.OptionSelectedEvent {
        public int requestCode;
        public String selectedOption;
        public int position;

        public OptionSelectedEvent() {
            super(0);
        }

        @Override
        public int getType() {
            return requestCode;
        }

        @Override
        public String getContent() {
            return selectedOption;
        }

        @Override
        public int getValue() {
            return position;
        }
    }
}
