/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

public class OWLObjectSubPropertyAxiom extends OWLAxiom {
	OWLObjectSubPropertyAxiom(org.semanticweb.owlapi.model.OWLObject axiom) {
		super(axiom);
	}
}
