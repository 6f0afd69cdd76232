/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.apibinding;

import org.semanticweb.owl.model.OWLOntologyManager;

public class OWLManager {
	public static OWLOntologyManager createOWLOntologyManager() {
		return new OWLOntologyManager(org.semanticweb.owlapi.apibinding.OWLManager.createOWLOntologyManager());
	}
}
