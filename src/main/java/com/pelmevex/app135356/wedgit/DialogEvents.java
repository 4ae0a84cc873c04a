package com.pelmevex.app135356.wedgit;

public final class DialogEvents {

    public static class OptionSelectedEvent {
        public int requestCode;
        public String selectedOption;
        public int position;
    }
}
