// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): a stepwise job; 1 = go on, 2 =
// done.
package com.foxit.gsdk.pdf;

import com.foxit.gsdk.PDFException;

public class Progress {
    interface Job {
        void run() throws PDFException;
    }

    private Job job;

    Progress(Job job) {
        this.job = job;
    }

    /** The stand-in's jobs are short, so the first step finishes them. */
    public int continueProgress(int pause) throws PDFException {
        Job j = job;
        job = null;
        if (j != null) {
            j.run();
        }
        return 2;
    }

    public void release() {
        job = null;
    }
}
