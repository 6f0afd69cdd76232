/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

public class AddAxiom {
	final org.semanticweb.owlapi.model.AddAxiom change;

	public AddAxiom(OWLOntology ontology, OWLAxiom axiom) {
		change = new org.semanticweb.owlapi.model.AddAxiom(ontology.owlapi3Ontology(),
				(org.semanticweb.owlapi.model.OWLAxiom) axiom.getOWLAPI3Object());
	}
}
